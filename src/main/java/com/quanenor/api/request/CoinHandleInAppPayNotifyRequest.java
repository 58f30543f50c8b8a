/*
 * Builds the JSON body that reports an in-app purchase result back to the server: the transaction
 * data, the result flag, the signature and v. The three payment values are strings passed through
 * unchanged and left out when null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Coin_handle_in_app_pay_notify 应用内支付支付结果的回调请求
//

public class CoinHandleInAppPayNotifyRequest {
    public String v = "1";                  // 版本
    public String iap_data;                 // 交易得到的成功数据
    public String iap_result;               // 交易是否成功
    /**
     * Sent alongside iap_data under its own key; this class neither computes nor checks it.
     */
    public String iap_signature;            // 交易的签名

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (iap_data != null) {
                json.put("iap_data", iap_data);
            }

            if (iap_result != null) {
                json.put("iap_result", iap_result);
            }

            if (iap_signature != null) {
                json.put("iap_signature", iap_signature);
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
