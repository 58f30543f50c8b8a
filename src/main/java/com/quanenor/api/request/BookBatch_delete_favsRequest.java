/*
 * Builds the JSON body for one request, adding ids and v only when they are non-null. v starts as
 * "1", so it is sent unless cleared.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_batch_delete_favs 批量删除书架
//

public class BookBatch_delete_favsRequest {
    public String v = "1";                  // 版本
    public String ids;                      // 书籍id,逗号分隔

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // ids is sent as a single string; for example "3,7" gives {"ids":"3,7","v":"1"}.
            if (ids != null) {
                json.put("ids", ids);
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
