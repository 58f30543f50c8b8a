/*
 * Stand-in for the Facebook SDK (sign-in service; it cannot run here). Only the members the app
 * calls. Nobody is ever logged in by it: a login attempt reports an error, and Graph requests
 * come back with no data. A test may drive a FacebookCallback itself.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /** There is nothing to set up: no one signs in through the stand-in. */
    public static void sdkInitialize(Context context) {
    }
}
