/*
 * Builds a request body from v and info, skipping either one whose field is null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Feedback_add 意见反馈
//

public class FeedbackAddRequest {
    public String v = "1";                  // 版本
    public String info;                     // 反馈内容

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // v is added before info here, but the resulting object holds the same keys whichever
            // order is used.
            if (v != null) {
                json.put("v", v);
            }
            if (info != null) {
                json.put("info", info);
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
