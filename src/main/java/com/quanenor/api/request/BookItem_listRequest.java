/*
 * Builds a request body from id, a nested paging object and v; each is included only when it is
 * non-null.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_item_list 章节目录
//

public class BookItem_listRequest {
    public String v = "1";                  // 版本
    public String id;                       // 书籍id
    public PageParamsData pageParams;       // 分页结构

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (id != null) {
                json.put("id", id);
            }

            // The paging object is serialised through its own toJson and nested under "pageParams"
            // rather than flattened into this object.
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
