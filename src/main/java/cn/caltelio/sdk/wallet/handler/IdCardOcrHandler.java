/*
 * Launches ID card OCR at once, with no license check. It passes the same four values from the raw
 * parameters as face detection, under the same extra keys.
 */
package cn.caltelio.sdk.wallet.handler;

import android.content.Intent;

import cn.caltelio.sdk.wallet.common.util.ParamParser;
import cn.caltelio.sdk.wallet.ocr.IdCardOCRActivity;
import cn.caltelio.sdk.wallet.web.WebActivity;

public class IdCardOcrHandler implements ActionHandler{


    @Override
    public void handle(WebActivity activity, String param) {
        Intent intent = new Intent();
        intent.setClass(activity, IdCardOCRActivity.class);
        String accessToken = ParamParser.getParam(param, "accessToken");
        String thdUserId = ParamParser.getParam(param, "thdUserId");
        String uploadUrl = ParamParser.getParam(param, "uploadUrl");
        String signKey = ParamParser.getParam(param, "signKey");
        intent.putExtra("extra_accessToken", accessToken);
        intent.putExtra("extra_thdUserId", thdUserId);
        intent.putExtra("extra_uploadUrl", uploadUrl);
        intent.putExtra("extra_sign_key", signKey);
        // Request code 11 differs from face verification's code 1, so the activity can tell the
        // two results apart.
        activity.startActivityForResult(intent, 11);
    }
}
