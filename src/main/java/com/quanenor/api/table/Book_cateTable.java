/*
 * Holds one book category as string fields named after the keys of an org.json JSONObject,
 * including a pid field for the parent ID and an spid field. fromJson fills each field from parsed
 * JSON and returns this instance. toJson writes back the fields that are not null, and toString
 * prints the result.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图书分类
 *
 */
public class Book_cateTable {
	public String add_time;
	public String bg;
	public String id;	/** 主键 */
	public String img;	/** 图片 */
	public String is_hots;	/** 是否热门 */
	public String name;	/** 名称 */
	public String ordid;	/** 排序 */
	public String pid;	/** 父ID */
	public String remark;	/** 说明 */
	public String sex;	/** 性别 */
	public String spid;
	public String status;	/** 状态 */
	/**
	 * Returns null for a null argument. Otherwise every field is assigned, with an absent key
	 * stored as "" because optString never returns null, so reading {"name": "x"} sets pid to ""
	 * instead of keeping an earlier value.
	 */
	public Book_cateTable fromJson(JSONObject json) {
		if (json == null) return null;
				if (json.optString("add_time") != null) add_time = json.optString("add_time");
				if (json.optString("bg") != null) bg = json.optString("bg");
				if (json.optString("id") != null) id = json.optString("id");
				if (json.optString("img") != null) img = json.optString("img");
				if (json.optString("is_hots") != null) is_hots = json.optString("is_hots");
				if (json.optString("name") != null) name = json.optString("name");
				if (json.optString("ordid") != null) ordid = json.optString("ordid");
				if (json.optString("pid") != null) pid = json.optString("pid");
				if (json.optString("remark") != null) remark = json.optString("remark");
				if (json.optString("sex") != null) sex = json.optString("sex");
				if (json.optString("spid") != null) spid = json.optString("spid");
				if (json.optString("status") != null) status = json.optString("status");
				return this;
			}

	/**
	 * Keys are written only for non-null fields. A JSONException from put is printed, and the
	 * object built so far is returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
				if (add_time != null) {
			json.put("add_time", add_time);
		}
				if (bg != null) {
			json.put("bg", bg);
		}
				if (id != null) {
			json.put("id", id);
		}
				if (img != null) {
			json.put("img", img);
		}
				if (is_hots != null) {
			json.put("is_hots", is_hots);
		}
				if (name != null) {
			json.put("name", name);
		}
				if (ordid != null) {
			json.put("ordid", ordid);
		}
				if (pid != null) {
			json.put("pid", pid);
		}
				if (remark != null) {
			json.put("remark", remark);
		}
				if (sex != null) {
			json.put("sex", sex);
		}
				if (spid != null) {
			json.put("spid", spid);
		}
				if (status != null) {
			json.put("status", status);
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

}//end Book_cateTable
