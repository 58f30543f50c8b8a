/*
 * Builds the JSON body for claiming a welfare item, sending v, type and book_id.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Get_welfare 获取某个福利
//

public class GetWelfareRequest {
    public String v = "1";                  // 版本
    /**
     * Both this and book_id start as empty strings, so a fresh instance sends v "1" with empty
     * type and book_id. Set a field to null to drop its key.
     */
    public String type = "";                  // 可选，不传默认全部
    public String book_id = "";            // 书籍id

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (v != null) {
                json.put("v", v);
            }

            if (type != null) {
                json.put("type", type);
            }

            if (book_id != null) {
                json.put("book_id", book_id);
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
