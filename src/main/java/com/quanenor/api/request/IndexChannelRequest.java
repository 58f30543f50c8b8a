/*
 * Builds a request body with sex and v, each written only when non-null; toString renders the same
 * object as text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Index_channel 男女频道
//

public class IndexChannelRequest {
    public String v = "1";                  // 版本
    public String sex;                      // 1-男 0-女

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // sex is a string; for example "1" gives {"sex":"1","v":"1"}.
            if (sex != null) {
                json.put("sex", sex);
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
