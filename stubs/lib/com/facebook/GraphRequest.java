/*
 * Stand-in for the Facebook SDK (sign-in service; it cannot run here). Only the members the app
 * calls. Nobody is ever logged in by it: a login attempt reports an error, and Graph requests
 * come back with no data. A test may drive a FacebookCallback itself.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /** The fields asked for don't matter: no data comes back. */
    public void setParameters(Bundle parameters) {
    }

    /** The Graph server can't be reached: the callback gets no object, on the main thread. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(null, new GraphResponse());
            }
        });
    }
}
