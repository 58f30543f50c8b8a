/*
 * Maps a reply whose data part is a BookItem_listData to and from JSON; toString prints the object
 * that toJson rebuilds from the current fields.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookItem_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_listResponse {

	public BookItem_listData data;

	public String result;

	public String status;

	public BookItem_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookItem_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// optJSONObject returns null for a missing or non-object "data", and that null still goes
		// to the data constructor.
		data = new BookItem_listData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * A new JSONObject is built on each call; null fields are left out and errors are printed, not
	 * thrown.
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
