/*
 * Builds the JSON body for logging in with phone number, password and device id. toJson sends each
 * non-null field as given, with v defaulting to "1".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_login 系统登录验证
//

public class UserLoginRequest {
    public String v = "1";                  // 版本
    public String devid;                    // 设备号
    /**
     * Put into the JSON as plain text exactly as set. toString returns the same JSON, so its
     * output includes this value.
     */
    public String password;                 // 密码
    public String tele;                     // 手机号码

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (devid != null) {
                json.put("devid", devid);
            }

            if (password != null) {
                json.put("password", password);
            }

            if (tele != null) {
                json.put("tele", tele);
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
