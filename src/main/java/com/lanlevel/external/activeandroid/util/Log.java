package com.lanlevel.external.activeandroid.util;

/**
 * Logging that passes through to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
