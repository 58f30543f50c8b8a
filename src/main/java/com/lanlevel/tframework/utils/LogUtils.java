/*
 * Static wrappers over android.util.Log; the one-argument forms log under the fixed tag
 * "LogUtils".
 */
package com.lanlevel.tframework.utils;

import android.util.Log;

public abstract class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
