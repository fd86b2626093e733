package me.talvatro.yunshu.application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.update.UpdateManager;
import me.talvatro.yunshu.util.ImageOptions;

/**
 * The application. Its getters hand out the signed-in user id, the session token and the selected
 * city id.
 */
public class AppManager extends Application {
    private static AppManager instance;

    public static AppManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // First, so anything started below can already reach the context.
        instance = this;
        super.onCreate();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageOptions.defaultOptions())
                .build());
        UpdateManager.checkUpdate();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The signed-in user id; "" when signed out.
     */
    public String getSignedInUserId() {
        return AppCache.getInstance(this).getUserId();
    }

    /**
     * The session token; "" when signed out.
     */
    public String getToken() {
        return AppCache.getInstance(this).getToken();
    }

    /**
     * The selected city id, "1" until a city is picked.
     */
    public String getCityId() {
        return AppCache.getInstance(this).getCityId();
    }
}
