/*
 * Contract for an action run on behalf of the web activity.
 */
package cn.caltelio.sdk.wallet.handler;

import cn.caltelio.sdk.wallet.web.WebActivity;

public interface ActionHandler {

    void handle(WebActivity activity, String params);
}
