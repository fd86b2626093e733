/*
 * Builds one Retrofit lazily and hands the same instance to every caller. Its OkHttp client runs
 * HeaderInterceptor on each request, Gson converts the bodies, and callbacks are posted to the
 * main looper.
 */
package me.talvatro.yunshu.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import me.talvatro.yunshu.build.UrlConfig;
import me.talvatro.yunshu.e.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, built on first use against UrlConfig.getApiBaseUrl().
 */
public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads calling at once cannot both build a client. The base URL is
     * read only at that first build, so a later change to the system property has no effect.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            // Created once here and captured by the executor below.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConfig.getApiBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they run on the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
