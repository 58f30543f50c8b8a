package com.lanlevel.tframework.utils;

import android.widget.Toast;

public abstract class ToastUtils {
    private static Toast toast;

    /**
     * Shows the text in one reused Toast, so quick repeats replace each other instead of queueing.
     */
    public static void showSingleToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
