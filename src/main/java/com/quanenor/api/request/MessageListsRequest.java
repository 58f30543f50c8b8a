/*
 * Builds the JSON body for a page of the message list from v and the nested paging data. toJson
 * omits pageParams when it is null.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Message_lists 获取消息列表
//

public class MessageListsRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
            }

            if (v != null) {
                json.put("v", v);
            }

        } catch (JSONException e) {
            // A failed put is only printed, so the caller still gets the partly built object.
            e.printStackTrace();
        }

        return json;

    }

    public String toString() {

        return toJson().toString();
    }


}
