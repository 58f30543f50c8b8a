/*
 * Maps a reply whose data part is a BookCate_listData to and from JSON, with result and status
 * kept as strings and the nested object handling its own keys.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookCate_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookCate_listResponse {

	public BookCate_listData data;

	public String result;

	public String status;

	public BookCate_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookCate_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// A missing "data" key still yields a new data object, built from the null that
		// optJSONObject returns.
		data = new BookCate_listData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Writes data as a nested object and skips any null field; a JSONException is printed and the
	 * partial object returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			if (data != null) {
				jsonObj.put("data", data.toJson());
			}
			if (result != null) {
				jsonObj.put("result", result);
			}
			if (status != null) {
				jsonObj.put("status", status);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public String toString() {
		return toJson().toString();
	}

}
