/*
 * Builds the JSON body for a request with id and v, writing each key only when its field is
 * non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_detail 书籍详情
//

public class BookDetailRequest {
    public String v = "1";                  // 版本
    public String id;                       // 书籍id

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // For example, id "9" gives {"id":"9","v":"1"}; leaving id null sends only v.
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
