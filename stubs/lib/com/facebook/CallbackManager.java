/*
 * Stand-in for the Facebook SDK (sign-in service; it cannot run here). Only the members the app
 * calls. Nobody is ever logged in by it: a login attempt reports an error, and Graph requests
 * come back with no data. A test may drive a FacebookCallback itself.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // No login screen runs here, so no result is ever this manager's.
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
