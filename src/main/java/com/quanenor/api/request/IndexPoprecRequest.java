/*
 * Serialises a request with a single key, v, whose default is "1", giving {"v":"1"}.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Index_poprec 热门推荐
//

public class IndexPoprecRequest {
    public String v = "1";                  // 版本

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // If v is set to null, nothing is added and {} is returned.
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
