package com.lanlevel.tframework.utils;

import android.content.Context;
import android.provider.Settings;

public abstract class SystemUtil {
    /**
     * A device id for the server. The IMEI needs READ_PHONE_STATE and is closed to apps from
     * Android 10, so this is the ANDROID_ID, or "" when there is none.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
