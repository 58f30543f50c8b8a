/*
 * Lazily created singleton that reads and writes booleans and ints in the private "commonSettings"
 * file, looking the file up through the application context on every call.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reader settings ("isNight", "flipStyle") in their own preferences file.
 */
public class CommonSharedPreferencesUtil {
    private static CommonSharedPreferencesUtil instance;

    public static synchronized CommonSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new CommonSharedPreferencesUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit saves to disk before returning, blocking the calling thread until then.
        prefs().edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    private SharedPreferences prefs() {
        // getAppContext is null before TFrameworkApp.onCreate, which makes this throw.
        return AppUtils.getAppContext().getSharedPreferences("commonSettings", Context.MODE_PRIVATE);
    }
}
