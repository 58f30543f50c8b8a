/*
 * Builds the JSON body that adds or removes a favourite for book_id. toJson sends book_id, type
 * and v when they are non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_favs 点击收藏或者取消收藏
//

public class BookFavsRequest {
    public String v = "1";                  // 版本
    public String book_id;                  // 书籍id
    /**
     * Defaults to "1", so a request that never sets type is sent as an add; set it to "0" to
     * remove.
     */
    public String type = "1";                   // 操作类型 0-删除 1-添加

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (book_id != null) {
                json.put("book_id", book_id);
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
