/*
 * Builds the JSON body for adding a book to the user's shelf, with book_id, is_pay, item_id and v.
 * Each string field is sent only when non-null, so item_id can be left unset and its key is then
 * omitted.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_user_add 用户添加书籍
//

public class BookBook_user_addRequest {
    public String v = "1";                  // 版本
    public String book_id;                  // 书籍id
    public String is_pay;                   // 是否付费类型
    public String item_id;                  // 捆绑的id（收费项的id）

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (book_id != null) {
                json.put("book_id", book_id);
            }

            if (is_pay != null) {
                json.put("is_pay", is_pay);
            }

            if (item_id != null) {
                json.put("item_id", item_id);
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
     * Returns the compact JSON text from toJson.
     */
    public String toString() {

        return toJson().toString();
    }


}
