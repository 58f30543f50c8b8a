/*
 * Builds the JSON body for fetching the favourites list by page, with type and sex filters. type
 * defaults to "1" and sex to "0", so both are sent even when the caller sets neither. pageParams
 * is nested as an object only when present.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_favs_lists 获取收藏列表
//

public class BookFavs_listsRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构
    public String type = "1";                   // 类型
    public String sex = "0";                    // 性别 0全部 1 男 2 女  默认全部 客户端转换

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
            }

            if (type != null) {
                json.put("type", type);
            }

            if (v != null) {
                json.put("v", v);
            }

            // Set sex to null to omit the filter key altogether.
            if (sex != null) {
                json.put("sex", sex);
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
