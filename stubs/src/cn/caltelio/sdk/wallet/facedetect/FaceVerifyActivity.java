// Stand-in for the wallet SDK's face verification screen (cn.caltelio.sdk.wallet.facedetect): it
// is given extras extra_accessToken, extra_thdUserId, extra_uploadUrl, extra_sign_key; there is no
// camera or verification service here, so it ends at once with RESULT_CANCELED.
package cn.caltelio.sdk.wallet.facedetect;

import android.app.Activity;
import android.os.Bundle;

public class FaceVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
