/*
 * Reports whether this app may post notifications, as NotificationManagerCompat reads it for the
 * given context.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
