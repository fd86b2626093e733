// Stand-in for the wallet SDK's facade (cn.caltelio.sdk.wallet): runs a wallet payment. With no
// wallet service the flow ends unpaid: onComplete with code "0" and scene "0", on the main thread.
package cn.caltelio.sdk.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class WalletCore {

    WalletCore() {
    }

    public void useWallet(String theUserId, String tradeNo, final IWalletListener listener) {
        if (WalletManager.debug) {
            Log.d("WalletCore", "useWallet user=" + theUserId + " trade=" + tradeNo + ": unpaid");
        }
        final Bundle result = new Bundle();
        result.putString("code", "0");
        result.putString("scene", "0");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }
}
