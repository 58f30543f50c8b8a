/*
 * Builds the JSON body for submitting feedback on a book or chapter: the feedback text, its type
 * code, book_id, item_id, v and username. toJson copies each non-null field under a key of the
 * same name.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_feedback_add 反馈内容
//

public class BookFeedbackAddRequest {
    public String v = "1";                  // 版本
    public String type;                     // 反馈类型 1 书籍作者信息相关 2 书籍内容打不开或不完整 3 书籍错别字漏字等 4 书籍价格不合理 5 书籍版权原因无法下载 6 其他
    public String book_id;                  // 书籍id
    public String item_id;                  // 章id
    public String info;                     // 反馈内容
    /**
     * Defaults to an empty string, so the username key is present in every request unless this is
     * set to null.
     */
    public String username = "";                 // 用户的昵称

    /**
     * type is passed through as given; nothing here checks it against the codes listed beside the
     * field.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (info != null) {
                json.put("info", info);
            }

            if (type != null) {
                json.put("type", type);
            }

            if (item_id != null) {
                json.put("item_id", item_id);
            }

            if (book_id != null) {
                json.put("book_id", book_id);
            }

            if (v != null) {
                json.put("v", v);
            }

            if (username != null) {
                json.put("username", username);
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
