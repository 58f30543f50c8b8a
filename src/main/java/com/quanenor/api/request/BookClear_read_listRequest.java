/*
 * Produces a request body whose only possible key is v. By default the result is {"v":"1"}, and
 * toString gives that text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_clear_read_list 清空阅读记录
//

public class BookClear_read_listRequest {
    public String v = "1";                  // 版本

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // If v is null, nothing is added and the body is {}.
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
