/*
 * Reads and writes a reply envelope whose data part is a BookBook_comment_listData; the
 * constructor delegates to fromJson, and toString prints the JSON text of toJson.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookBook_comment_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_listResponse {

	public BookBook_comment_listData data;

	public String result;

	public String status;

	public BookBook_comment_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	/**
	 * Calling this again on the same instance overwrites every field, including data. A non-string
	 * value is converted by optString, so {"status":200} stores "200".
	 */
	public BookBook_comment_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		data = new BookBook_comment_listData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Builds a new JSONObject on each call, so later changes to the fields show up in the next
	 * toString.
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
