/*
 * Stand-in for the Facebook SDK (sign-in service; it cannot run here). Only the members the app
 * calls. Nobody is ever logged in by it: a login attempt reports an error, and Graph requests
 * come back with no data. A test may drive a FacebookCallback itself.
 */
package com.facebook;

import android.net.Uri;

public class Profile {
    /** No one is logged in through the stand-in, so there is no current profile. */
    public static Profile getCurrentProfile() {
        return null;
    }

    /** Never reached: there is no profile to have a picture. */
    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
