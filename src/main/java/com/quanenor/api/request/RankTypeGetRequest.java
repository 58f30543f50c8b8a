/*
 * Builds the JSON body for fetching ranking information by page. type and range default to empty
 * strings, so both keys are sent on every request unless set to null. pageParams is nested only
 * when present.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Rank_type_get 获取排行榜信息
//

public class RankTypeGetRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构
    public String type = "";
    public String range = "";

    /**
     * Writes pageParams, v, type and range, each behind its own null check.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
            }

            if (v != null) {
                json.put("v", v);
            }

            if (type != null) {
                json.put("type", type);
            }

            if (range != null) {
                json.put("range", range);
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
