/*
 * Builds the body for a request with id, num and v, and also offers one shared instance through
 * getInstance. Keys are written only for fields that are non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Pay_book 批量购买章节
//

public class PaybookRequest {
    public String v = "1";                  // 版本
    public String id;                       // 起始章节id
    public String num;                      // 购买章数 40/100/0-全部

    public static PaybookRequest instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so values set
     * by one caller stay for the next until they are overwritten.
     */
    public static PaybookRequest getInstance() {
        if (instance == null) {
            instance = new PaybookRequest();
        }
        return instance;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // For example, id "30" and num "40" give {"id":"30","num":"40","v":"1"}.
            if (id != null) {
                json.put("id", id);
            }

            if (num != null) {
                json.put("num", num);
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
