/*
 * Builds a request body with imei and v, writing each key only when its field is non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_sign_add 签到
//

public class User_signAddRequest {
    public String v = "1";                  // 版本
    public String imei;                     // 设备号

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // For example, an unset imei gives only {"v":"1"}.
            if (imei != null) {
                json.put("imei", imei);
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
