/*
 * Thin wrapper over one SharedPreferences file opened in private mode. Every put goes through a
 * single shared editor and is committed immediately; every get reads the preferences directly and
 * returns the caller's default when the key is missing.
 */
package me.talvatro.yunshu.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsStore {
    private Context context = null;
    private String fileName = "yunshu_conf";
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;


    public PrefsStore(Context context, String fileName) {
        this.context = context;
        // A null or empty name keeps the default "yunshu_conf"; AppCache passes null, so it uses
        // this file.
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        prefs = this.context.getSharedPreferences(this.fileName,Context.MODE_PRIVATE);
        // One editor is created here and reused by every put; each put commits synchronously
        // before returning, and the boolean result of commit is not checked.
        editor = prefs.edit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
