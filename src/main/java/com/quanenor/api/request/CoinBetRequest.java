/*
 * Builds a request body from type, coin and v. Each key is written only when its field is
 * non-null, and v starts as "1".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Coin_bet 骰子下注
//

public class CoinBetRequest {
    public String v = "1";                  // 版本
    public String type;                     // 1-小 2-中 3-大
    public String coin;                     // 下注书币

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // type and coin travel as strings; for example, type "2" and coin "100" give
            // {"type":"2","coin":"100","v":"1"}.
            if (type != null) {
                json.put("type", type);
            }

            if (coin != null) {
                json.put("coin", coin);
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
