/*
 * Holds one book review, with its author's id, nickname and avatar and a like count, as string
 * fields that mirror the keys of an org.json JSONObject. fromJson copies the parsed values in and
 * returns this instance. toJson writes the non-null fields back, and toString prints that JSON.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书评
 */
public class Book_commentTable {
	public String add_time;	/** 添加时间 */
	public String add_time_text;	/** 添加时间文本 */
	public String book_id;	/** 图书ID */
	public String digg;	/** 点赞数 */
	public String id;	/** 主键 */
	public String info;	/** 内容 */
	public String is_hots;	/** 是否热门 */
	public String status;	/** 状态 */
	public String uid;	/** 用户ID */
	public String uimg;	/** 用户头像 */
	public String uname;	/** 用户昵称 */
	/**
	 * Returns null for a null argument. Otherwise each field is assigned through optString, which
	 * converts numbers to text, so "digg": 5 is stored as "5", and turns an absent key into "",
	 * replacing any earlier value.
	 */
	public Book_commentTable fromJson(JSONObject json) {
		if (json == null) return null;
				if (json.optString("add_time") != null) add_time = json.optString("add_time");
				if (json.optString("add_time_text") != null) add_time_text = json.optString("add_time_text");
				if (json.optString("book_id") != null) book_id = json.optString("book_id");
				if (json.optString("digg") != null) digg = json.optString("digg");
				if (json.optString("id") != null) id = json.optString("id");
				if (json.optString("info") != null) info = json.optString("info");
				if (json.optString("is_hots") != null) is_hots = json.optString("is_hots");
				if (json.optString("status") != null) status = json.optString("status");
				if (json.optString("uid") != null) uid = json.optString("uid");
				if (json.optString("uimg") != null) uimg = json.optString("uimg");
				if (json.optString("uname") != null) uname = json.optString("uname");
				return this;
			}

	/**
	 * Skips null fields, so a freshly built object serializes to {}. On a JSONException the stack
	 * trace is printed and the partial object is returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
				if (add_time != null) {
			json.put("add_time", add_time);
		}
				if (add_time_text != null) {
			json.put("add_time_text", add_time_text);
		}
				if (book_id != null) {
			json.put("book_id", book_id);
		}
				if (digg != null) {
			json.put("digg", digg);
		}
				if (id != null) {
			json.put("id", id);
		}
				if (info != null) {
			json.put("info", info);
		}
				if (is_hots != null) {
			json.put("is_hots", is_hots);
		}
				if (status != null) {
			json.put("status", status);
		}
				if (uid != null) {
			json.put("uid", uid);
		}
				if (uimg != null) {
			json.put("uimg", uimg);
		}
				if (uname != null) {
			json.put("uname", uname);
		}
			} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		JSONObject json = toJson();
		return json.toString();
	}

}//end Book_commentTable
