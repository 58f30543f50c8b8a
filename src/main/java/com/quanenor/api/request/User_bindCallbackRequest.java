/*
 * Builds the JSON body for the callback after binding a third-party account: avatar, keyid, type,
 * username and v. toJson writes each non-null field under a key of the same name and skips the
 * rest.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_bind_callback 用户添加绑定认证的回调接口
//

public class User_bindCallbackRequest {
    public String v = "1";                  // 版本
    /**
     * Passed through as the string it holds; nothing here checks its form.
     */
    public String avatar;                   // 用户头像
    public String keyid;                    // 帐号识别
    public String type;                     // 绑定类型
    public String username;                 // 用户名称

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (avatar != null) {
                json.put("avatar", avatar);
            }

            if (keyid != null) {
                json.put("keyid", keyid);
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
            // A put failure is printed, not rethrown, so callers cannot tell a partial body from a
            // full one.
            e.printStackTrace();
        }

        return json;

    }

    public String toString() {

        return toJson().toString();
    }


}
