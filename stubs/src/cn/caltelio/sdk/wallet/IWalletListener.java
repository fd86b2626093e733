// Stand-in for the wallet SDK's facade (cn.caltelio.sdk.wallet): told how a wallet flow ended.
package cn.caltelio.sdk.wallet;

import android.os.Bundle;

public interface IWalletListener {
    /** result holds String "code" and "scene"; "1" + "13" is a completed payment. */
    void onComplete(Bundle result);
}
