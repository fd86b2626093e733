/*
 * Receives the server's answer on whether a platform account is already bound.
 */
package me.talvatro.yunshu.thirdparty;

public interface VerifyCallback {
    void onResult(boolean bound);
}
