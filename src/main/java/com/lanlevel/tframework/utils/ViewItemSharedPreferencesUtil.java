package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-item view cache in its own preferences file.
 */
public class ViewItemSharedPreferencesUtil {
    private static ViewItemSharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private ViewItemSharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("viewItem", Context.MODE_PRIVATE);
    }

    public static synchronized ViewItemSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new ViewItemSharedPreferencesUtil(AppUtils.getAppContext());
        }
        return instance;
    }

    public void removeAll() {
        prefs.edit().clear().commit();
    }
}
