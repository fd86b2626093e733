package me.talvatro.yunshu.build;

/**
 * Where the backend lives: system property yunshu.apiBaseUrl when set, else the production host.
 */
public class UrlConfig {
    private static final String DEFAULT_API_BASE_URL = "http://api.bookshare.example/";

    /**
     * Always ends with "/", as paths are appended to it.
     */
    public static String getApiBaseUrl() {
        String url = System.getProperty("yunshu.apiBaseUrl");
        if (url == null || url.length() == 0) {
            return DEFAULT_API_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
