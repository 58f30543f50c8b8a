/*
 * Builds the JSON body for updating a user's profile by nesting the user's own JSON under "user"
 * next to v.
 */
package com.quanenor.api.request;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_update 更改用户资料
//

public class UserUpdateRequest {
    public String v = "1";                  // 版本
    public UserTable user;                  // 要更新的用户

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // When user is null only v is sent, giving {"v":"1"}.
            if (user != null) {
                json.put("user", user.toJson());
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
