/*
 * Builds the JSON body for redeeming a recharge code for book coins. toJson writes code, imei and
 * v, skipping any that are null, and toString returns that JSON as text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_code_convert 充值码兑换书币
//

public class BookBook_code_convertRequest {
    /**
     * Starts as "1" and is sent unless set to null.
     */
    public String v = "1";                  // 版本
    public String code;                     // 充值码
    public String imei;                     // 用户设备号码

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (code != null) {
                json.put("code", code);
            }

            if (imei != null) {
                json.put("imei", imei);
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
