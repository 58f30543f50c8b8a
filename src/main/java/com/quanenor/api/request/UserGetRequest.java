/*
 * Builds the body for a request with id and v, and exposes one shared instance through
 * getInstance. Each key is added only when its field is non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_get 获取用户信息
//

public class UserGetRequest {
    public String v = "1";                  // 版本
    public String id;                       // 用户id

    public static UserGetRequest instance;

    /**
     * Lazily creates the instance on the first call and hands back that same object on every later
     * call, so an id set earlier remains until replaced.
     */
    public static UserGetRequest getInstance() {
        if (instance == null) {
            instance = new UserGetRequest();
        }
        return instance;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (id != null) {
                json.put("id", id);
            }

            if (v != null) {
                json.put("v", v);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;

    }

    public String toString() {

        return toJson().toString();
    }


}
