/*
 * Binds one featured image from a home MixInfo. It scales the image height to the screen width,
 * loads the picture, and on tap records the click with HomePageTracker before opening the image's
 * URL in WebViewActivity under a fixed title.
 */
package me.talvatro.yunshu.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.model.Home.Recommends;
import me.talvatro.yunshu.model.MixInfo;
import me.talvatro.yunshu.action.HomePageTracker;
import me.talvatro.yunshu.device.ScreenUtil;

public class FeatureHolder extends BaseHolder {

    ImageView image;

    @Override
    protected int getLayoutId() {
        return R.layout.item_feature;
    }

    @Override
    public void bindData(Object o) {
        MixInfo<Recommends.ImgsBean> mixInfo = (MixInfo) o;
        final Recommends.ImgsBean img = mixInfo.getItem();
        // A missing image item returns before the layout is resized or anything is loaded.
        if (null == img) return;
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        // The height is 0.56 of the screen width, and the cast truncates the result. For example,
        // a 1080 px wide screen gives 604.8, which becomes 604 px.
        lp.height = (int) (ScreenUtil.getScreenWidth() * 0.56);
        image.setLayoutParams(lp);

        ImageLoader.getInstance().displayImage(img.getPath(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking call runs before the web screen starts and receives the holder's
                // position at tap time.
                HomePageTracker.trackSpecialTopic(context, position, img.getUrl());
                WebViewActivity.startWithTitle(context, img.getUrl(), "专题");
            }
        });
    }

    @Override
    protected void initViews() {
        image = (ImageView) rootView.findViewById(R.id.iv);
    }
}
