/*
 * Builds the JSON body for a page of reading history, carrying only v and the nested paging data.
 * A fresh instance without pageParams serializes to {"v":"1"}.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Read_list 阅读历史
//

public class BookRead_listRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // pageParams is turned into its own JSONObject, not a string.
            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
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
