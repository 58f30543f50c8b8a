/*
 * Builds the JSON body for a payment request: product id, payment method, an optional debug flag,
 * book_id and v. toJson writes each field only when it is non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Coin_pay 支付请求接口
//

public class CoinPayRequest {
    public String v = "1";                  // 版本
    /**
     * Left null by default, so the debug key appears only when a caller sets it.
     */
    public String debug;                    // 1 测试
    public String id;                       // 支付商品的ID编号
    public String pays;                     // 支付方式
    /**
     * Has no default either; null omits book_id from the body.
     */
    public String book_id;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (book_id != null) {
                json.put("book_id", book_id);
            }

            if (debug != null) {
                json.put("debug", debug);
            }

            if (id != null) {
                json.put("id", id);
            }

            if (pays != null) {
                json.put("pays", pays);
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
