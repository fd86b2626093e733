// Stand-in for the wallet SDK's ID card OCR screen (cn.caltelio.sdk.wallet.ocr): it is given extras
// extra_accessToken, extra_thdUserId, extra_uploadUrl, extra_sign_key; there is no camera or OCR
// service here, so it ends at once with RESULT_CANCELED.
package cn.caltelio.sdk.wallet.ocr;

import android.app.Activity;
import android.os.Bundle;

public class IdCardOCRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
