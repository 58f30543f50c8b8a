/*
 * Builds the JSON body for listing a book's reviews one page at a time. toJson writes book_id and
 * v as strings and nests the paging data under "pageParams" as the object produced by its own
 * toJson.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_comment_list 书评列表
//

public class BookBook_comment_listRequest {
    public String v = "1";                  // 版本
    public PageParamsData pageParams;       // 分页结构
    public String book_id;                  // 书籍ID

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (book_id != null) {
                json.put("book_id", book_id);
            }

            if (v != null) {
                json.put("v", v);
            }

            // With no pageParams set, the key is left out entirely rather than sent empty.
            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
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
