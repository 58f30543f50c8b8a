/*
 * Builds the body for one request from id, book_id, chapter and v. Each key appears only when its
 * field is non-null, so callers can send any subset.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_item_info 章节内容
//

public class BookItem_infoRequest {
    public String v = "1";                  // 版本
    public String id;                       // 章节id
    public String book_id;                  // 书籍id
    public String chapter;                  // 章节序号

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // For example, id null, book_id "5" and chapter "2" give
            // {"book_id":"5","chapter":"2","v":"1"}.
            if (id != null) {
                json.put("id", id);
            }

            if (book_id != null) {
                json.put("book_id", book_id);
            }

            if (chapter != null) {
                json.put("chapter", chapter);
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
