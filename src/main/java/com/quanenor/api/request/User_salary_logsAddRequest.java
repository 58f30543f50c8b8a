/*
 * Builds the JSON body that records a book coupon for a device, from imei, salary_id and v.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// User_salary_logsAdd 添加书券记录
//

public class User_salary_logsAddRequest {
    public String v = "1";                  // 版本
    public String imei;                     // 设备号
    /**
     * Has no default, so a request without it is sent with only imei and v, or with just v.
     */
    public String salary_id;                // 书券定义的id

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (imei != null) {
                json.put("imei", imei);
            }

            if (salary_id != null) {
                json.put("salary_id", salary_id);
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
