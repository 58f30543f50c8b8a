package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A disposable preferences file of its own; clearing it leaves "userInfo" (the session) alone.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("tframework", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil(AppUtils.getAppContext());
        }
        return instance;
    }

    public void removeAll() {
        prefs.edit().clear().commit();
    }
}
