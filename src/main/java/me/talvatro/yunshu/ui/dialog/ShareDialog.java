/*
 * Bottom sheet that shares a ShareInfo to one of two WeChat targets through ShareController.
 * onCreate binds the buttons and creates the controller with shareListener attached. Each share
 * button sets a platform on the controller, starts the share and dismisses the dialog. Outcomes
 * arrive later on shareListener, which forwards them to an optional ShareCallback.
 */
package me.talvatro.yunshu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.device.ScreenUtil;
import me.talvatro.yunshu.model.ShareInfo;
import me.talvatro.yunshu.share.ShareController;
import me.talvatro.yunshu.share.WeixinCirclePlatform;
import me.talvatro.yunshu.share.WeixinPlatform;
import me.talvatro.yunshu.util.ToastUtil;

public class ShareDialog extends Dialog {
    Activity activity;
    /**
     * Created in onCreate after binding and reused for every share, with its platform replaced on
     * each click.
     */
    private ShareController shareHelper;
    private ShareInfo shareInfo;
    /**
     * May be null; every forwarding method in shareListener checks it before calling.
     */
    private ShareCallback callback;
    private UMShareListener shareListener = new UMShareListener() {
        @Override public void onCancel(SHARE_MEDIA platform) {
            if (callback != null) {
                callback.onCancel(platform);
            }
        }

        @Override public void onError(SHARE_MEDIA platform, Throwable throwable) {
            if (callback != null) {
                callback.onError(platform, throwable);
            }
        }

        // The success toast shows even when no callback is set, while cancel and error reach only
        // the callback.
        @Override public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(activity, "分享成功!");
            if (callback != null) {
                callback.onSuccess(platform);
            }
        }
    };

    public ShareDialog(Activity activity, ShareInfo info) {
        super(activity, R.style.DialogWithSlideAnimation);
        this.activity = activity;
        shareInfo = info;

        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = ScreenUtil.getScreenWidth();
        window.setAttributes(attrs);
    }

    private void initShareHelper() {
        shareHelper = new ShareController(activity);
        shareHelper.setListener(shareListener);
    }

    @OnClick({R.id.wechat, R.id.circle_friend, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                // The platform is set just before share, so the controller shares to whichever
                // button was tapped.
                shareHelper.setPlatform(new WeixinPlatform());
                shareHelper.share(shareInfo);
                // The dialog closes as soon as the share starts; later results still reach
                // shareListener, which uses activity for its toast.
                dismiss();
                break;
            case R.id.circle_friend:
                shareHelper.setPlatform(new WeixinCirclePlatform());
                shareHelper.share(shareInfo);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        initShareHelper();
    }

    /**
     * Receives the outcomes relayed by shareListener; onSuccess is called after the success toast.
     */
    public interface ShareCallback {

        void onSuccess(SHARE_MEDIA platform);

        void onError(SHARE_MEDIA platform, Throwable throwable);

        void onCancel(SHARE_MEDIA platform);
    }
}
