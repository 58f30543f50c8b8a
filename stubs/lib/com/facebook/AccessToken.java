/*
 * Stand-in for the Facebook SDK (sign-in service; it cannot run here). Only the members the app
 * calls. Nobody is ever logged in by it: a login attempt reports an error, and Graph requests
 * come back with no data. A test may drive a FacebookCallback itself.
 */
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
