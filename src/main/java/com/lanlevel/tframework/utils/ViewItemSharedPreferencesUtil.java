/*
 * Lazily created singleton over the private "viewItem" preferences file; removeAll deletes every
 * key in it, committing before it returns.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-item view cache in its own preferences file.
 */
public class ViewItemSharedPreferencesUtil {
    private static ViewItemSharedPreferencesUtil instance;

    public static synchronized ViewItemSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new ViewItemSharedPreferencesUtil();
        }
        return instance;
    }

    public void removeAll() {
        prefs().edit().clear().commit();
    }

    private SharedPreferences prefs() {
        // Needs TFrameworkApp.onCreate to have run, or getAppContext returns null and this throws.
        return AppUtils.getAppContext().getSharedPreferences("viewItem", Context.MODE_PRIVATE);
    }
}
