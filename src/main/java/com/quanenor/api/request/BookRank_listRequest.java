/*
 * Builds the JSON body for a paged ranking list from the ranking type, v and the paging data
 * nested as an object. Each key is written only when its field is non-null.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_rank_list 获取排行榜
//

public class BookRank_listRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构
    /**
     * There is no default, so a request whose type is unset is sent without the type key.
     */
    public String type;                     // 排行榜类型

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

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;

    }

    public String toString() {

        return toJson().toString();
    }


}
