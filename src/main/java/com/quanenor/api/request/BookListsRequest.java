/*
 * Builds the JSON body shared by book listing and search: category, completion and free flags,
 * keyword, word count, sort order and paging data. toJson sends each of the seven strings only
 * when non-null and nests pageParams as an object. Any filter left unset is therefore omitted
 * rather than sent empty.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

//
// Book_lists 书籍列表和搜索接口
//

public class BookListsRequest {
    public String v = "1";                  // 版本
    public String cate_id;                  // 分类id
    public String is_end;                   // 是否完结
    public String is_free;                  // 是否免费
    public PageParamsData pageParams;       // 分页结构
    /**
     * Null leaves the keyword key out of the body, while an empty string is still sent.
     */
    public String keyword;                  // 搜索关键字
    public String words;                    // 字数
    public String order;                    // 排序

    /**
     * Only v starts non-null, so a fresh instance serializes to just {"v":"1"}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            if (cate_id != null) {
                json.put("cate_id", cate_id);
            }

            if (is_end != null) {
                json.put("is_end", is_end);
            }

            if (is_free != null) {
                json.put("is_free", is_free);
            }

            if (keyword != null) {
                json.put("keyword", keyword);
            }

            if (order != null) {
                json.put("order", order);
            }

            if (v != null) {
                json.put("v", v);
            }

            if (pageParams != null) {
                json.put("pageParams", pageParams.toJson());
            }

            if (words != null) {
                json.put("words", words);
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
