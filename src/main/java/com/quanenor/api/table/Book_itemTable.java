/*
 * Maps one chapter record of a book between a JSON object and public string fields, so it can be
 * read from a response, changed and sent on. fromJson reads each listed key into its field and
 * returns this, toJson writes each non-null field back under the same key, and toString prints
 * that JSON text. update merges another record's non-null fields into this one, so a partial
 * record can refresh a stored copy. getInstance hands out one shared record, separate from any
 * built with the constructors.
 */
package com.quanenor.api.table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Book_itemTable implements Serializable{
    /**
     * Every field keeps the raw text of the JSON value, so numeric and flag fields such as
     * chapter, item_coin or is_free must be parsed before comparing or adding them.
     */
    public String  add_time;//发布时间
    public String  book_id;//书籍ID
    public String  chapter;//章节数
    public String  commentNums;
    public String  count;//总点击次数
    public String  id;//ID
    public String  info;//纯文本信息
    public String  is_auto_pay;//下一章自动付费阅读
    public String  is_favs;//是否是我喜欢的
    public String  is_favs3;//是否是3月内我喜欢
    public String  is_first;//是否是第一章节
    public String  is_free;//是否免费
    public String  is_last;//是否是最后一章节
    public String  is_pay;//是否已购买
    public String  item_coin;//章节价格
    public String  max_chapter;//当期的最新章节数
    public String  max_id;//当期的最新章节ID
    public String  min_id;//第一章节
    public String  next_id;//下一章节
    public String  ordid;//章节排序
    public String  status;//状态
    public String  title;//标题
    public String  up_id;//上一章节
    public String  user_coin;//我的书币余额
    public String  words;//字数
    public String  unpay_num;//未付费总数
    

    /**
     * Public and static, so any code can read or replace the shared record; getInstance only fills
     * it when it is still null.
     */
    public static Book_itemTable instance;

    /**
     * Creates the record on the first call and returns that same object on every later call, until
     * instance is reassigned elsewhere. Its fields start null, like any record from the
     * no-argument constructor.
     */
    public static Book_itemTable getInstance() {
        if (instance == null)
            instance = new Book_itemTable();
        return instance;
    }

    /**
     * Returns the fixed key "book_item" for this record type.
     */
    public String getShortName() {
        return "book_item";
    }

    /**
     * Leaves every field null, so toJson on a fresh record yields an empty JSON object.
     */
    public Book_itemTable() {}

    /**
     * Fills the fields from the given object. With null input fromJson returns at once, so the
     * record stays with every field null.
     */
    public Book_itemTable(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * On null input returns null without touching any field; otherwise assigns the fields below
     * and returns this, so calls can be chained, as in new Book_itemTable().fromJson(obj).
     */
    public Book_itemTable fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
        	return null;
        }

        // optString without a default yields an empty string for an absent key, not null, so each
        // check here passes and every listed field is assigned. Example: input {"id":"7"} sets id
        // to "7" and each other listed field to an empty string, overwriting any earlier value.
        if(jsonObject.optString("add_time") != null){
            this.add_time = jsonObject.optString("add_time");
        }
        if(jsonObject.optString("book_id") != null){
            this.book_id = jsonObject.optString("book_id");
        }
        if(jsonObject.optString("chapter") != null){
            this.chapter = jsonObject.optString("chapter");
        }
        if(jsonObject.optString("count") != null){
            this.count = jsonObject.optString("count");
        }
        if(jsonObject.optString("id") != null){
            this.id = jsonObject.optString("id");
        }
        if(jsonObject.optString("info") != null){
            this.info = jsonObject.optString("info");
        }
        if(jsonObject.optString("is_auto_pay") != null){
            this.is_auto_pay = jsonObject.optString("is_auto_pay");
        }
        if(jsonObject.optString("is_favs") != null){
            this.is_favs = jsonObject.optString("is_favs");
        }
        if(jsonObject.optString("is_favs3") != null){
            this.is_favs3 = jsonObject.optString("is_favs3");
        }
        if(jsonObject.optString("is_first") != null){
            this.is_first = jsonObject.optString("is_first");
        }
        if(jsonObject.optString("is_free") != null){
            this.is_free = jsonObject.optString("is_free");
        }
        if(jsonObject.optString("is_last") != null){
            this.is_last = jsonObject.optString("is_last");
        }
        if(jsonObject.optString("is_pay") != null){
            this.is_pay = jsonObject.optString("is_pay");
        }
        if(jsonObject.optString("item_coin") != null){
            this.item_coin = jsonObject.optString("item_coin");
        }
        if(jsonObject.optString("max_chapter") != null){
            this.max_chapter = jsonObject.optString("max_chapter");
        }
        if(jsonObject.optString("max_id") != null){
            this.max_id = jsonObject.optString("max_id");
        }
        if(jsonObject.optString("min_id") != null){
            this.min_id = jsonObject.optString("min_id");
        }
        if(jsonObject.optString("next_id") != null){
            this.next_id = jsonObject.optString("next_id");
        }
        if(jsonObject.optString("ordid") != null){
            this.ordid = jsonObject.optString("ordid");
        }
        if(jsonObject.optString("status") != null){
            this.status = jsonObject.optString("status");
        }
        if(jsonObject.optString("title") != null){
            this.title = jsonObject.optString("title");
        }
        if(jsonObject.optString("up_id") != null){
            this.up_id = jsonObject.optString("up_id");
        }
        if(jsonObject.optString("user_coin") != null){
            this.user_coin = jsonObject.optString("user_coin");
        }
        if(jsonObject.optString("words") != null){
            this.words = jsonObject.optString("words");
        }
        if(jsonObject.optString("unpay_num") != null){
            this.unpay_num = jsonObject.optString("unpay_num");
        }
        
        return this;
    }

    /**
     * Builds a new JSON object on each call and adds only fields that are not null. After fromJson
     * every listed field is non-null, so each of those keys appears, some holding empty strings.
     */
    public JSONObject toJson() {
        JSONObject jsonObject  = new JSONObject();
        try {
            if (this.add_time != null) {
                jsonObject.put("add_time", this.add_time);
            }
            if (this.book_id != null) {
                jsonObject.put("book_id", this.book_id);
            }
            if (this.chapter != null) {
                jsonObject.put("chapter", this.chapter);
            }
            if (this.count != null) {
                jsonObject.put("count", this.count);
            }
            if (this.id != null) {
                jsonObject.put("id", this.id);
            }
            if (this.info != null) {
                jsonObject.put("info", this.info);
            }
            if (this.is_auto_pay != null) {
                jsonObject.put("is_auto_pay", this.is_auto_pay);
            }
            if (this.is_favs != null) {
                jsonObject.put("is_favs", this.is_favs);
            }
            if (this.is_favs3 != null) {
                jsonObject.put("is_favs3", this.is_favs3);
            }
            if (this.is_first != null) {
                jsonObject.put("is_first", this.is_first);
            }
            if (this.is_free != null) {
                jsonObject.put("is_free", this.is_free);
            }
            if (this.is_last != null) {
                jsonObject.put("is_last", this.is_last);
            }
            if (this.is_pay != null) {
                jsonObject.put("is_pay", this.is_pay);
            }
            if (this.item_coin != null) {
                jsonObject.put("item_coin", this.item_coin);
            }
            if (this.max_chapter != null) {
                jsonObject.put("max_chapter", this.max_chapter);
            }
            if (this.max_id != null) {
                jsonObject.put("max_id", this.max_id);
            }
            if (this.min_id != null) {
                jsonObject.put("min_id", this.min_id);
            }
            if (this.next_id != null) {
                jsonObject.put("next_id", this.next_id);
            }
            if (this.ordid != null) {
                jsonObject.put("ordid", this.ordid);
            }
            if (this.status != null) {
                jsonObject.put("status", this.status);
            }
            if (this.title != null) {
                jsonObject.put("title", this.title);
            }
            if (this.up_id != null) {
                jsonObject.put("up_id", this.up_id);
            }
            if (this.user_coin != null) {
                jsonObject.put("user_coin", this.user_coin);
            }
            if (this.words != null) {
                jsonObject.put("words", this.words);
            }
            if (this.unpay_num != null) {
                jsonObject.put("unpay_num", this.unpay_num);
            }
           
        } catch (JSONException e) {
            // A JSONException stops the remaining puts; the keys already added are still returned
            // rather than an error.
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Gives the JSON text from toJson, so logging a record shows its non-null fields as key and
     * value pairs.
     */
    @Override
    public String toString() {

        return toJson().toString();
    }

    /**
     * Overwrites a field only where param holds a non-null value and returns this. Example:
     * this.title "A" with param.title null and param.is_pay "1" keeps title "A" and sets is_pay to
     * "1". An empty string is not null, so a param filled by fromJson overwrites every field it
     * reads. A null param throws NullPointerException at the first check, before any field
     * changes.
     */
    public Book_itemTable update(Book_itemTable param) {
        if (null != param.add_time) this.add_time = param.add_time;
        if (null != param.book_id) this.book_id = param.book_id;
        if (null != param.chapter) this.chapter = param.chapter;
        if (null != param.count) this.count = param.count;
        if (null != param.id) this.id = param.id;
        if (null != param.info) this.info = param.info;
        if (null != param.is_auto_pay) this.is_auto_pay = param.is_auto_pay;
        if (null != param.is_favs) this.is_favs = param.is_favs;
        if (null != param.is_favs3) this.is_favs3 = param.is_favs3;
        if (null != param.is_first) this.is_first = param.is_first;
        if (null != param.is_free) this.is_free = param.is_free;
        if (null != param.is_last) this.is_last = param.is_last;
        if (null != param.is_pay) this.is_pay = param.is_pay;
        if (null != param.item_coin) this.item_coin = param.item_coin;
        if (null != param.max_chapter) this.max_chapter = param.max_chapter;
        if (null != param.max_id) this.max_id = param.max_id;
        if (null != param.min_id) this.min_id = param.min_id;
        if (null != param.next_id) this.next_id = param.next_id;
        if (null != param.ordid) this.ordid = param.ordid;
        if (null != param.status) this.status = param.status;
        if (null != param.title) this.title = param.title;
        if (null != param.up_id) this.up_id = param.up_id;
        if (null != param.user_coin) this.user_coin = param.user_coin;
        if (null != param.words) this.words = param.words;
        if (null != param.unpay_num) this.unpay_num = param.unpay_num;
        

        return this;
    }
}
