/*
 * Bottom-anchored, full-width payment sheet that starts one of three payment flows for the PayBody
 * it is given. onCreate inflates the layout, binds views, registers the WeChat API and shows or
 * hides the stages row. onClick then dispatches each row to a method that sets a pay type on the
 * shared payBody, sends it through PayApi with a loading indicator and, on success, hands the
 * server's reply to a payment SDK. The WeChat and Alipay paths dismiss the dialog once the SDK is
 * called; the stages path reports its outcome through EventBus messages instead.
 */
package me.talvatro.yunshu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.sdk.wallet.IWalletListener;
import cn.caltelio.sdk.wallet.WalletManager;

import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.PayApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.build.AppBuildConfig;
import me.talvatro.yunshu.build.BuildType;
import me.talvatro.yunshu.device.ScreenUtil;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.pay.MiMePayParams;
import me.talvatro.yunshu.model.pay.WxPay;
import me.talvatro.yunshu.model.pay.WxPayParams;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends Dialog {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;
    /**
     * Read only by updateStagesVisibility in onCreate, so changing it after the dialog is created
     * does not affect the row.
     */
    private boolean showStages;
    @Bind(R.id.rl_stages)
    RelativeLayout rlStages;
    private Activity activity;
    /**
     * One body object is shared by all three flows and mutated per attempt; each flow overwrites
     * its pay type before sending.
     */
    private PayBody payBody;

    /**
     * @param showStages 是否显示分期付款功能
     */
    public PayDialog(Activity mainActivity, PayBody body, boolean showStages) {
        super(mainActivity, R.style.DialogWithSlideAnimation);
        activity = mainActivity;
        this.showStages = showStages;
        payBody = body;

        // The window is set up in the constructor so it is ready before the dialog shows: it sits
        // at the bottom, has no decor padding, spans the screen width and is as tall as its
        // content.
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = ScreenUtil.getScreenWidth();
        window.setAttributes(attrs);
    }

    /**
     * Fills wxApi, which isWxPayAvailable and the WeChat success callback both dereference, so it
     * must run in onCreate before any click can reach payByWechat.
     */
    private void registerWxApi() {
        // 初始化wx
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // 注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void updateStagesVisibility() {
        rlStages.setVisibility(showStages ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.close, R.id.rl_stages, R.id.rl_alipay, R.id.rl_wechatpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.rl_stages:
                payByStages();
                break;
            case R.id.rl_alipay:
                payByAlipay();
                break;
            case R.id.rl_wechatpay:
                payByWechat();
                break;
            default:
                break;
        }
    }

    private void payByAlipay() {
        // The pay type is written first so that a value left over from an earlier attempt with
        // another method is not sent.
        payBody.setPayType("2");
        ApiRequest<JsonObject> request = new ApiRequest
                .Builder<JsonObject>(activity)
                .setCall(ApiClient
                        .getRetrofit()
                        .create(PayApi.class)
                        .aliPay(payBody))
                .showLoading()
                .build();
        request.execute(new ApiCallback<JsonObject>() {
            @Override public void onError(ErrorBody error) {
            }

            @Override public void onSuccess(JsonObject resp) {
                // JsonElement.toString() turns the charge element back into JSON text, which is
                // what Pingpp.createPayment receives; the dialog closes only after the payment is
                // requested.
                String charge = resp.get("charge").toString();
                Pingpp.createPayment(activity, charge);
                dismiss();
            }
        });
    }

    private void payByWechat() {
        // This check runs before any network call, so when WeChat is missing or too old only the
        // toast appears and no pay request is sent.
        if (!isWxPayAvailable()) {
            ToastUtil.showToast(activity, "请先下载微信或升级到最新版本");
            return;
        }

        payBody.setPayType("1");
        ApiRequest<WxPayParams> request = new ApiRequest
                .Builder<WxPayParams>(activity)
                .setCall(ApiClient
                        .getRetrofit()
                        .create(PayApi.class)
                        .wxPay(payBody))
                .showLoading()
                .build();
        request.execute(new ApiCallback<WxPayParams>() {
            @Override public void onError(ErrorBody error) { }

            @Override public void onSuccess(WxPayParams resp) {
                // A null params object leaves the dialog open and sends nothing to WeChat.
                final WxPay wxPay = resp.getParams();
                if (wxPay != null) {
                    // Each PayReq field, including sign, is copied unchanged from the server's
                    // params.
                    PayReq req = new PayReq();
                    req.appId = wxPay.getAppid();
                    req.partnerId = wxPay.getPartnerid();
                    req.prepayId = wxPay.getPrepayid();
                    req.nonceStr = wxPay.getNoncestr();
                    req.timeStamp = wxPay.getTimestamp();
                    req.packageValue = wxPay.getPackageValue();
                    req.sign = wxPay.getSign();
                    wxApi.sendReq(req);
                    dismiss();
                }
            }
        });
    }

    /**
     * Both conditions must hold: the app is installed and its reported support level reaches the
     * threshold.
     */
    private boolean isWxPayAvailable() {
        // minimum WeChat API level that supports payment
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345;
    }

    private void payByStages() {
        payBody.setPayType("5");
        ApiRequest<MiMePayParams> request = new ApiRequest
                .Builder<MiMePayParams>(activity)
                .setCall(ApiClient
                        .getRetrofit()
                        .create(PayApi.class)
                        .mimePay(payBody))
                .showLoading()
                .build();
        request.execute(new ApiCallback<MiMePayParams>() {
            @Override public void onError(ErrorBody error) {
            }

            // Unlike the other flows, this one does not dismiss the dialog; the wallet SDK reports
            // back through IWalletListener, and the result bundle is turned into a MessageEvent
            // for any EventBus subscriber.
            @Override public void onSuccess(MiMePayParams resp) {
                // 测试模式, 输出log
                if (AppBuildConfig.buildType == BuildType.TEST) {
                    WalletManager.enableDebug();
                }

                WalletManager.createWalletCore(getContext())
                        .useWallet(resp.getParams().getTheUserId(),
                                resp.getParams().getTradeNo(),
                                new IWalletListener() {
                                    @Override public void onComplete(Bundle bundle) {
                                        String code = bundle.getString("code");
                                        String scene = bundle.getString("scene");
                                        // Only code "1" together with scene "13" counts as
                                        // success; every other pair, including missing keys that
                                        // read as null, is posted as PAY_CANCEL.
                                        if ("1".equals(code) && "13".equals(scene)) {
                                            EventBus.getDefault().post(new MessageEvent("PAY_SUCCESS", null));
                                        } else {
                                            EventBus.getDefault().post(new MessageEvent("PAY_CANCEL", null));
                                        }
                                    }
                                });
            }
        });
    }

    /**
     * Order matters: ButterKnife.bind must come before updateStagesVisibility, which reads
     * rlStages.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
        registerWxApi();
        updateStagesVisibility();
    }
}
