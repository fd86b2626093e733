// Stand-in for the wallet SDK's face-detection licence check (cn.caltelio.sdk.wallet.facedetect.license):
// the vendor licence cannot be had, so the check always refuses (onError, on the main thread).
package cn.caltelio.sdk.wallet.facedetect.license;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseCheckTask {

    private final LicenseCallback callback;

    public LicenseCheckTask(Context context, LicenseCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
