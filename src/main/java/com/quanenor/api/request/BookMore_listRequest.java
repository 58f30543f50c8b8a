/*
 * Builds the JSON body for the paged "more books" list, filtered by sex and type. Unlike in the
 * favourites list, sex and type have no defaults here, so they are omitted until set. pageParams
 * is nested only when present.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_more_list 更多小说接口
//

public class BookMore_listRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构
    public String sex;                      // 0-全部 1- 男 2- 女 默认全部
    public String type;                     // type

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
            }

            if (sex != null) {
                json.put("sex", sex);
            }

            if (type != null) {
                json.put("type", type);
            }

            if (v != null) {
                json.put("v", v);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;

    }

    /**
     * Returns the JSON from toJson as compact text.
     */
    public String toString() {

        return toJson().toString();
    }


}
