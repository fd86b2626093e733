// Stand-in for the wallet SDK's face-detection licence check (cn.caltelio.sdk.wallet.facedetect.license).
package cn.caltelio.sdk.wallet.facedetect.license;

public interface LicenseCallback {
    void onSuccess(Boolean success);

    void onError();
}
