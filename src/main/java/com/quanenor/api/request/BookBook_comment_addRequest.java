/*
 * Builds the JSON body for adding a book review from book_id, info and v. toJson skips null
 * fields, and toString returns the resulting JSON text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_comment_add 添加书评
//

public class BookBook_comment_addRequest {
    public String v = "1";                  // 版本
    public String book_id;                  // 书籍id
    public String info;                     // 书评信息

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (book_id != null) {
                json.put("book_id", book_id);
            }

            if (info != null) {
                json.put("info", info);
            }

            if (v != null) {
                json.put("v", v);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put had thrown, the trace is printed and whatever was added before it is still
        // returned.
        return json;

    }

    public String toString() {

        return toJson().toString();
    }


}
