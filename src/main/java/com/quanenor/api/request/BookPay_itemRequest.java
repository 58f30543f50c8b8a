/*
 * Builds a request body containing id and v, where each key is present only if its field is
 * non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_pay_item 购买章节
//

public class BookPay_itemRequest {
    public String v = "1";                  // 版本
    public String id;                       // 章节id

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // For example, id "42" gives {"id":"42","v":"1"}; a null id leaves only v.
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
