// Stand-in for the wallet SDK's facade (cn.caltelio.sdk.wallet.WalletManager): the instalment
// payment service cannot be had here; its core answers unpaid.
package cn.caltelio.sdk.wallet;

import android.content.Context;

public final class WalletManager {

    static boolean debug;

    private WalletManager() {
    }

    /** Logs the wallet flow. */
    public static void enableDebug() {
        debug = true;
    }

    public static WalletCore createWalletCore(Context context) {
        return new WalletCore();
    }
}
