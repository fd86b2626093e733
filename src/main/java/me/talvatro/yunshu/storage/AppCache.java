package me.talvatro.yunshu.storage;

import android.content.Context;

/**
 * Process-wide singleton over the default PrefsStore file. Only the first getInstance call's
 * context is used; later contexts are ignored.
 */
public class AppCache {
    private Context context = null;
    private PrefsStore store;
    private static AppCache instance = null;

    private AppCache(Context context) {
        if (store == null) {
            // The application context is used so the store does not keep an activity alive.
            context = context.getApplicationContext();
            store = new PrefsStore(context, null);
        }
    }

    public static AppCache getInstance(Context context) {
        if (instance == null) {
            instance = new AppCache(context);
        }
        return instance;
    }

    /**
     * These strings are the persisted key names. Renaming one orphans any value already saved
     * under the old name.
     */
    private static final String KEY_CACHE_30 = "CACHE30";
    private static final String KEY_CACHE_31 = "CACHE31";
    private static final String KEY_CACHE_32 = "CACHE32";
    private static final String KEY_CACHE_33 = "CACHE33";
    private static final String KEY_CACHE_00 = "CACHE00";
    private static final String KEY_CACHE_04 = "CACHE04";
    private static final String KEY_CACHE_08 = "CACHE08";
    private static final String KEY_CACHE_23 = "CACHE23";
    private static final String KEY_LOGIN = "LOGIN_TYPE";
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_LOCATION_ADDRESS = "ADDRESS_LOCATION_NAME";
    private static final String KEY_LOCATION_CITY = "CITY_LOCATION_NAME";
    private static final String KEY_LOCATION_PROVINCE = "PROVINCE_LOCATION_NAME";

    public String getProvince() {
        // The location getters return "" when nothing has been stored.
        return store.getString(KEY_LOCATION_PROVINCE, "");
    }

    public void setCache32(int cache32) {
        // Stored as a string, so setCache32(5) reads back as "5". Keep this key a string, or
        // getCache32 throws ClassCastException.
        store.putString(KEY_CACHE_32, cache32 + "");
    }

    public void setProvince(String province) {
        store.putString(KEY_LOCATION_PROVINCE, province);
    }

    public void setCache30(boolean cache30) {
        store.putBoolean(KEY_CACHE_30, cache30);
    }

    public String getCity() {
        return store.getString(KEY_LOCATION_CITY, "");
    }

    public void setLoginType(int loginType) {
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

    public void setCache33(String cache33) {
        store.putString(KEY_CACHE_33, cache33);
    }

    public String getCache33() {
        String s = store.getString(KEY_CACHE_33, "");
        return s;
    }

    public void setCache31(String cache31) {
        store.putString(KEY_CACHE_31, cache31);
    }

    public String getCache31() {
        // Unlike the other string getters, this one has a non-empty default when nothing is
        // stored.
        String s = store.getString(KEY_CACHE_31, "杭州");
        return s;
    }

    public String getCache32() {
        // Returns "1" until setCache32 has stored a value.
        String s = store.getString(KEY_CACHE_32, "1");
        return s;
    }

    public void setCache23(String cache23) {
        store.putString(KEY_CACHE_23, cache23);
    }

    public void setCache08(String cache08) {
        store.putString(KEY_CACHE_08, cache08);
    }

    public boolean getCache30() {
        // Stays true until setCache30(false) is stored.
        boolean s = store.getBoolean(KEY_CACHE_30, true);
        return s;

    }

    public String getCache23() {
        String s = store.getString(KEY_CACHE_23, "");
        return s;

    }

    public void setCache00(String cache00) {
        store.putString(KEY_CACHE_00, cache00);
    }

    public String getCache08() {
        String s = store.getString(KEY_CACHE_08, "");
        return s;
    }

    public void setCache04(String cache04) {
        store.putString(KEY_CACHE_04, cache04);
    }

    public String getCache00() {
        String s = store.getString(KEY_CACHE_00, "");
        return s;
    }

    public String getCache04() {
        String s = store.getString(KEY_CACHE_04, "");
        return s;
    }

    public int getLoginType() {
        // Returns 11 when no login type has been stored.
        int type = store.getInt(KEY_LOGIN, 11);
        return type;
    }
}
