package com.lanlevel.tframework.protocol;

/**
 * In-memory copy of the stored session token, sent with API calls.
 */
public class SESSION {
    private static SESSION instance;
    public String token;

    public static synchronized SESSION getInstance() {
        if (instance == null) {
            instance = new SESSION();
        }
        return instance;
    }
}
