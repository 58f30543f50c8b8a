/*
 * Builds a request body from file and v, adding each one only when it is non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_avatar 上传头像
//

public class UserAvatarRequest {
    public String v = "1";                  // 版本
    public String file;                     // 图片base64

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // The whole file string goes into the body as one value, so the JSON text grows with
            // the size of that string.
            if (file != null) {
                json.put("file", file);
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
