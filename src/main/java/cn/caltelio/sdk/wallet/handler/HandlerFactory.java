/*
 * Maps an action name to its handler; any unknown action yields null.
 */
package cn.caltelio.sdk.wallet.handler;

public class HandlerFactory {

    public static ActionHandler createHandler(String action) {
        if ("face_detect_auth".equals(action)) {
            return new FaceDetectHandler();
        }
        return null;
    }
}
