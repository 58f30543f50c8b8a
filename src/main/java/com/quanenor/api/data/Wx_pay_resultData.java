/*
 * Carries the parameter set for a WeChat payment between JSON and public fields. The constructor
 * passes the given object to fromJson, which copies each of eight keys into the matching field.
 * toJson does the reverse and writes only non-null fields, and toString prints that JSON. The key
 * "package" maps to the field Package because package is a reserved word in Java.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

//
// Wx_pay_result 微信支付参数
//

public class Wx_pay_resultData {
    public String appid;                    // id 微信 appid
    public String noncestr;                 // id 微信签名噪声
    public String Package;                  // id 微信 package
    public String partnerid;                // id 微信 partnerid
    public String prepayid;                 // id 微信 prepayid
    public String sign;                     // id 微信签名
    /**
     * Read from and written to the key "signstr", alongside sign.
     */
    public String signstr;
    public String timestamp;                // id 微信 timestamp

    public Wx_pay_resultData(JSONObject json) {
        fromJson(json);
    }

    /**
     * For a null argument this returns null and leaves every field null. Otherwise it fills the
     * fields in place and returns this, so the constructor can ignore the return value. optString
     * yields an empty string for a missing key, so an absent key sets its field to "" rather than
     * leaving it null.
     */
    public Wx_pay_resultData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        if (json.optString("appid") != null) {
            appid = json.optString("appid");
        }

        if (json.optString("noncestr") != null) {
            noncestr = json.optString("noncestr");
        }

        if (json.optString("package") != null) {
            Package = json.optString("package");
        }

        if (json.optString("partnerid") != null) {
            partnerid = json.optString("partnerid");
        }

        if (json.optString("prepayid") != null) {
            prepayid = json.optString("prepayid");
        }

        if (json.optString("sign") != null) {
            sign = json.optString("sign");
        }

        if (json.optString("signstr") != null) {
            signstr = json.optString("signstr");
        }

        if (json.optString("timestamp") != null) {
            timestamp = json.optString("timestamp");
        }


        return this;
    }

    /**
     * Null fields are left out, so an object built from JSON writes back all eight keys, with ""
     * for any key that was absent. If a put throws, the trace is printed and the keys added so far
     * are returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            if (appid != null) {
                json.put("appid", appid);
            }

            if (noncestr != null) {
                json.put("noncestr", noncestr);
            }

            if (Package != null) {
                json.put("package", Package);
            }

            if (partnerid != null) {
                json.put("partnerid", partnerid);
            }

            if (prepayid != null) {
                json.put("prepayid", prepayid);
            }

            if (sign != null) {
                json.put("sign", sign);
            }

            if (signstr != null) {
                json.put("signstr", signstr);
            }

            if (timestamp != null) {
                json.put("timestamp", timestamp);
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
