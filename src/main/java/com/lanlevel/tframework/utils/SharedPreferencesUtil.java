package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A disposable preferences file of its own; clearing it leaves "userInfo" (the session) alone.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public void removeAll() {
        prefs().edit().clear().commit();
    }

    private SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences("tframework", Context.MODE_PRIVATE);
    }
}
