// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): WeChat Pay with no
// WeChat. WeChat counts as installed with pay support; a PayReq goes straight back to the app's
// <package>.wxapi.WXPayEntryActivity, whose handleIntent gives the handler a COMMAND_PAY_BY_WX
// response. The payment is unpaid (errCode -2, cancelled) unless a test has called
// setPayResultForTest, which sets the errCode of the next payment only.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {

    static final int ERR_USER_CANCEL = -2;
    // the API level reported: the first one with WeChat Pay
    static final int PAY_SUPPORTED_API = 570425345;
    static final String EXTRA_COMMAND = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static Integer nextPayResult;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    /** For tests only: the errCode the next payment answers with (0 = paid). */
    public static synchronized void setPayResultForTest(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takePayResult() {
        int result = nextPayResult != null ? nextPayResult : ERR_USER_CANCEL;
        nextPayResult = null;
        return result;
    }

    private static final class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return PAY_SUPPORTED_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, takePayResult());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
                return false;
            }
            handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_COMMAND, 0),
                    intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL)));
            return true;
        }
    }
}
