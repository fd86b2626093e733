/*
 * Process-wide store of user, login, city, location, search-history and first-launch settings,
 * backed by one PrefsStore on that class's default preferences file. getInstance creates the
 * single instance on first use. Every getter reads straight from the store with a fixed default,
 * and every setter commits at once, so values persist across restarts. The key strings are the
 * names written to the file, so renaming one leaves data stored under the old name unread.
 */
package me.talvatro.yunshu.storage;

import android.content.Context;

public class AppCache {
    private Context context = null;
    private PrefsStore store;
    private static AppCache instance = null;

    /**
     * Builds the store from the application context rather than the context passed in, and passes
     * a null file name so that PrefsStore uses its default file.
     */
    private AppCache(Context context) {
        if (store == null) {
            context = context.getApplicationContext();
            store = new PrefsStore(context, null);
        }
    }

    /**
     * Only the first call's context is used; later arguments are ignored once the instance exists.
     * A null context on that first call throws NullPointerException when the constructor asks it
     * for the application context.
     */
    public static AppCache getInstance(Context context) {
        if (instance == null) {
            instance = new AppCache(context);
        }
        return instance;
    }

    /**
     * Each getter and setter pair must use the same key with the same value type, or the typed
     * preference read will fail.
     */
    private static final String KEY_FIRST_LAUNCH = "CACHE30";
    private static final String KEY_CITY_NAME = "CACHE31";
    private static final String KEY_CITY_ID = "CACHE32";
    private static final String KEY_SEARCH_HISTORY = "CACHE33";
    private static final String KEY_USER_ID = "CACHE00";
    private static final String KEY_USER_NAME = "CACHE04";
    private static final String KEY_TOKEN = "CACHE08";
    private static final String KEY_PHONE_NUMBER = "CACHE23";
    private static final String KEY_LOGIN = "LOGIN_TYPE";
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_LOCATION_ADDRESS = "ADDRESS_LOCATION_NAME";
    private static final String KEY_LOCATION_CITY = "CITY_LOCATION_NAME";
    private static final String KEY_LOCATION_PROVINCE = "PROVINCE_LOCATION_NAME";

    public String getProvince() {
        // Returns an empty string until setProvince stores a value; city, address, location,
        // search history, phone number, token, user ID and user name follow the same pattern.
        return store.getString(KEY_LOCATION_PROVINCE, "");
    }

    public void setCityId(int cityId) {
        // Stored as a string, so setCityId(5) reads back as "5". Keep this key a string, or
        // getCityId throws ClassCastException.
        store.putString(KEY_CITY_ID, cityId + "");
    }

    public void setProvince(String province) {
        store.putString(KEY_LOCATION_PROVINCE, province);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        store.putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }

    public String getCity() {
        return store.getString(KEY_LOCATION_CITY, "");
    }

    public void setLoginType(int loginType) {
        // Stored as an int, so getLoginType must keep reading this key with getInt.
        store.putInt(KEY_LOGIN, loginType);
    }

    public void setCity(String city) {
        store.putString(KEY_LOCATION_CITY, city);
    }

    public String getAddress() {
        return store.getString(KEY_LOCATION_ADDRESS, "");
    }

    public void setAddress(String address) {
        store.putString(KEY_LOCATION_ADDRESS, address);
    }

    /**
     * 定位
     */
    public String getLocation() {
        return store.getString(KEY_LOCATION, "");
    }

    public void setLocation(String location) {
        store.putString(KEY_LOCATION, location);
    }

    public void setSearchHistory(String searchHistory) {
        store.putString(KEY_SEARCH_HISTORY, searchHistory);
    }

    public String getSearchHistory() {
        return store.getString(KEY_SEARCH_HISTORY, "");
    }

    public void setCityName(String cityName) {
        store.putString(KEY_CITY_NAME, cityName);
    }

    public String getCityName() {
        // Falls back to 杭州 until setCityName stores a value; this key is separate from the one
        // that getCity and setCity use.
        return store.getString(KEY_CITY_NAME, "杭州");
    }

    public String getCityId() {
        // Returns "1" until setCityId has stored a value.
        return store.getString(KEY_CITY_ID, "1");
    }

    public void setPhoneNumber(String phoneNumber) {
        store.putString(KEY_PHONE_NUMBER, phoneNumber);
    }

    public void setToken(String token) {
        store.putString(KEY_TOKEN, token);
    }

    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) is stored.
        return store.getBoolean(KEY_FIRST_LAUNCH, true);

    }

    public String getPhoneNumber() {
        return store.getString(KEY_PHONE_NUMBER, "");

    }

    public void setUserId(String userId) {
        store.putString(KEY_USER_ID, userId);
    }

    public String getToken() {
        return store.getString(KEY_TOKEN, "");
    }

    public void setUserName(String userName) {
        store.putString(KEY_USER_NAME, userName);
    }

    public String getUserId() {
        return store.getString(KEY_USER_ID, "");
    }

    public String getUserName() {
        return store.getString(KEY_USER_NAME, "");
    }

    public int getLoginType() {
        // Returns 11 until setLoginType has stored a value.
        return store.getInt(KEY_LOGIN, 11);
    }
}
