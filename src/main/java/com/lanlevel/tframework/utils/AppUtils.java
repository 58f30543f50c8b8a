/*
 * Returns the TFrameworkApp instance as a Context, which stays null until its onCreate runs.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

import com.lanlevel.tframework.TFrameworkApp;

public abstract class AppUtils {
    public static Context getAppContext() {
        return TFrameworkApp.getInstance();
    }
}
