/*
 * Handles the face detection action by first checking the detection license in an asynchronous
 * task. If the check succeeds, it tells the web activity, copies the access token, user id, upload
 * URL and sign key from the raw parameters into extras, and starts face verification for a result.
 * If the check fails, it only notifies the activity.
 */
package cn.caltelio.sdk.wallet.handler;

import android.content.Intent;

import cn.caltelio.sdk.wallet.common.util.ParamParser;
import cn.caltelio.sdk.wallet.facedetect.FaceVerifyActivity;
import cn.caltelio.sdk.wallet.facedetect.license.LicenseCallback;
import cn.caltelio.sdk.wallet.facedetect.license.LicenseCheckTask;
import cn.caltelio.sdk.wallet.web.WebActivity;

public class FaceDetectHandler implements ActionHandler {

    @Override
    public void handle(final WebActivity activity, final String params) {
        LicenseCheckTask licenseCheckTask = new LicenseCheckTask(activity.getApplicationContext(), new LicenseCallback() {
            @Override
            public void onSuccess(Boolean success) {
                // The activity is told before verification is launched.
                activity.onLicenseVerified();
                Intent intent = new Intent();
                String thdUserId = ParamParser.getParam(params, "thdUserId");
                String accessToken = ParamParser.getParam(params, "accessToken");
                String uploadUrl = ParamParser.getParam(params, "uploadUrl");
                String signKey = ParamParser.getParam(params, "signKey");
                intent.putExtra("extra_accessToken", accessToken);
                intent.putExtra("extra_thdUserId", thdUserId);
                intent.putExtra("extra_uploadUrl", uploadUrl);
                intent.putExtra("extra_sign_key", signKey);
                intent.setClass(activity, FaceVerifyActivity.class);
                // Request code 1 marks this result in the activity's onActivityResult.
                activity.startActivityForResult(intent, 1);
            }

            @Override
            public void onError() {
                activity.onLicenseFailed();
            }
        });
        // The callbacks run only after this task finishes.
        licenseCheckTask.execute();
    }
}
