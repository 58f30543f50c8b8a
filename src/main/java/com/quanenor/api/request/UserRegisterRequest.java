/*
 * Builds the JSON body for user registration. It carries phone-and-password fields and third-party
 * fields such as keyid, with type naming the registration method. toJson sends whichever of the
 * nine strings are non-null and omits any left null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_register 用户注册
//

public class UserRegisterRequest {
    public String v = "1";                  // 版本
    public String email;                    // 电子邮箱地址
    public String imei;                     // 设备号
    /**
     * Null unless set, so the key is omitted from registrations that don't supply it.
     */
    public String keyid;                    // 三方返回的唯一标识符
    public String password;                 // 密码
    /**
     * Sent as a string, with no default here, unlike the sex filter in the favourites list
     * request.
     */
    public String sex;                      // 性别
    public String tele;                     // 手机号码
    public String type;                     // 注册方式
    public String username;                 // 用户昵称

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (email != null) {
                json.put("email", email);
            }

            if (imei != null) {
                json.put("imei", imei);
            }

            if (keyid != null) {
                json.put("keyid", keyid);
            }

            if (password != null) {
                json.put("password", password);
            }

            if (sex != null) {
                json.put("sex", sex);
            }

            if (tele != null) {
                json.put("tele", tele);
            }

            if (type != null) {
                json.put("type", type);
            }

            if (username != null) {
                json.put("username", username);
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
