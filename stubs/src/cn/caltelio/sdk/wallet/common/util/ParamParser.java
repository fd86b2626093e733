// Stand-in for the wallet SDK's parameter reader (cn.caltelio.sdk.wallet.common.util): the H5
// page passes an action's params as one JSON object, e.g. {"thdUserId":"7","signKey":"k"}.
package cn.caltelio.sdk.wallet.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamParser {

    private ParamParser() {
    }

    /** The value under key, or null when it is missing or params is no JSON object. */
    public static String getParam(String params, String key) {
        if (params == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(params);
            return json.has(key) && !json.isNull(key) ? json.get(key).toString() : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
