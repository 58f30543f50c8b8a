/*
 * Stand-in for the Facebook SDK (sign-in service; it cannot run here). Only the members the app
 * calls. Nobody is ever logged in by it: a login attempt reports an error, and Graph requests
 * come back with no data. A test may drive a FacebookCallback itself.
 */
package com.facebook;

import android.net.Uri;

public class Profile {
    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    /** No one is logged in through the stand-in, so there is no current profile. */
    public static Profile getCurrentProfile() {
        return null;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
