/*
 * Holds one slide record as twelve string fields whose names match the keys of an org.json
 * JSONObject, and converts it in both directions. fromJson fills every field from a parsed object
 * and returns the same instance, so it can be chained after the constructor. toJson writes back
 * only the fields that are not null, and toString prints that JSON text.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前台幻灯片
 */
public class Ad_appTable {
	public String add_time;
	public String app_type;	/** App类型 */
	public String board_id;
	public String content;
	public String desc;	/** 说明 */
	public String end_time;	/** 下线时间 */
	public String id;	/** id */
	public String img;	/** 广告图 */
	public String name;	/** 名称 */
	public String ordid;	/** 排序 */
	public String start_time;	/** 上线时间 */
	public String status;	/** 状态 */
	/**
	 * Returns null for a null argument and otherwise this instance. Because optString yields the
	 * empty string for an absent key, each field is reassigned on every call, so a missing "img"
	 * key turns an earlier value into "".
	 */
	public Ad_appTable fromJson(JSONObject json) {
		if (json == null) return null;
				if (json.optString("add_time") != null) add_time = json.optString("add_time");
				if (json.optString("app_type") != null) app_type = json.optString("app_type");
				if (json.optString("board_id") != null) board_id = json.optString("board_id");
				if (json.optString("content") != null) content = json.optString("content");
				if (json.optString("desc") != null) desc = json.optString("desc");
				if (json.optString("end_time") != null) end_time = json.optString("end_time");
				if (json.optString("id") != null) id = json.optString("id");
				if (json.optString("img") != null) img = json.optString("img");
				if (json.optString("name") != null) name = json.optString("name");
				if (json.optString("ordid") != null) ordid = json.optString("ordid");
				if (json.optString("start_time") != null) start_time = json.optString("start_time");
				if (json.optString("status") != null) status = json.optString("status");
				return this;
			}

	/**
	 * Fields that are still null, as on a freshly built object, are left out of the result. A
	 * JSONException from put is printed, and the partly filled object is returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
				if (add_time != null) {
			json.put("add_time", add_time);
		}
				if (app_type != null) {
			json.put("app_type", app_type);
		}
				if (board_id != null) {
			json.put("board_id", board_id);
		}
				if (content != null) {
			json.put("content", content);
		}
				if (desc != null) {
			json.put("desc", desc);
		}
				if (end_time != null) {
			json.put("end_time", end_time);
		}
				if (id != null) {
			json.put("id", id);
		}
				if (img != null) {
			json.put("img", img);
		}
				if (name != null) {
			json.put("name", name);
		}
				if (ordid != null) {
			json.put("ordid", ordid);
		}
				if (start_time != null) {
			json.put("start_time", start_time);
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

}//end Ad_appTable
