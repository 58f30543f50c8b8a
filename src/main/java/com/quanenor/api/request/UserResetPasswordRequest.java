/*
 * Builds the JSON body for changing a password from the new and old passwords, phone number,
 * verification method and v. toJson includes each field only when it is non-null, so oldpassword,
 * for instance, can be left null and its key is then omitted.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_reset_password 更改密码
//

public class UserResetPasswordRequest {
    public String v = "1";                  // 版本
    public String newpassword;              // 更改的新密码
    public String oldpassword;              // 旧密码
    public String tele;                     // 手机号码
    /**
     * Carries the verification method as a string; this class passes it through without checking
     * it.
     */
    public String type;                     // 验证方式

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (newpassword != null) {
                json.put("newpassword", newpassword);
            }

            if (oldpassword != null) {
                json.put("oldpassword", oldpassword);
            }

            if (tele != null) {
                json.put("tele", tele);
            }

            if (type != null) {
                json.put("type", type);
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
