/*
 * Adds and reads URL query parameters. appendParams appends each map entry as key=value, choosing
 * ? or & by whether the growing string already contains a ?. appendToken uses appendParams to add
 * the AppManager token. parseQuery takes the query from extractQuery and splits it into a map with
 * lower-cased keys.
 */
package me.talvatro.yunshu.util.router;

import java.util.HashMap;
import java.util.Map;

import me.talvatro.yunshu.application.AppManager;

/**
 * Util for url parameters handling
 */

public class UrlParamUtil {
    public static String appendToken(String url){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppManager.getInstance().getToken());
        return appendParams(url, params);
    }

    /**
     * Entries follow HashMap iteration order; "a.html?y=2" with {x=1} gives "a.html?y=2&x=1", and
     * a null map returns url unchanged.
     */
    public static String appendParams(String url, HashMap<String, String> paramMap){
        if (paramMap != null){
            StringBuffer buffer = new StringBuffer(url);
            for (String key : paramMap.keySet()){
                String value = paramMap.get(key);
                if (!buffer.toString().contains("?")){
                    // url still has no parameters
                    buffer.append("?");
                }else{
                    buffer.append("&");
                }

                buffer.append(key).append("=").append(value);
            }

            return buffer.toString();
        }

        return url;
    }

    public static Map<String, String> parseQuery(String url) {
        Map<String, String> map= new HashMap<>();
        String queryString=extractQuery(url);
        if (queryString!=null){
            // "x=1&Y=&z" gives {x=1, y=, z=}: a piece with no value or nothing after = maps to an
            // empty string, and an empty piece is skipped.
            String[] maps=queryString.split("[&]");
            for (String m:maps){
                String[] ms=m.split("[=]");
                if (ms.length>1){
                    map.put(ms[0].toLowerCase(),ms[1]);
                }else{
                    if (!"".equals(ms[0])){
                        map.put(ms[0].toLowerCase(),"");
                    }
                }
            }
        }

        return map;
    }

    private static String extractQuery(String url) {
        // Only the keys are lower-cased (in parseQuery); values such as coupon ids keep their case.
        String urlTrimmed=url.trim();
        // Returns the text between the first and second ?. It returns null when there is no ?,
        // when nothing follows it, or when the trimmed string is one character or shorter.
        String[] arr=urlTrimmed.split("[?]");
        if (urlTrimmed.length()>1){
            if (arr.length>1 && arr[1]!=null){
                return arr[1];
            }
        }
        return null;
    }
}
