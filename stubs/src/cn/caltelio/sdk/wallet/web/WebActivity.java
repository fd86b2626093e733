// Stand-in for the wallet SDK's H5 host screen (cn.caltelio.sdk.wallet.web.WebActivity): the
// handlers tell it how the licence check went.
package cn.caltelio.sdk.wallet.web;

import android.app.Activity;
import android.widget.Toast;

public class WebActivity extends Activity {

    /** The licence is valid; the handler goes on to the verification screen. */
    public void onLicenseVerified() {
    }

    public void onLicenseFailed() {
        Toast.makeText(this, "人脸识别服务未授权", Toast.LENGTH_SHORT).show();
    }
}
