/*
 * Reads and writes a reply envelope whose data part is a BookRead_listData; the constructor runs
 * fromJson, and toString prints toJson's output.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookRead_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookRead_listResponse {

	public BookRead_listData data;

	public String result;

	public String status;

	public BookRead_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookRead_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// Always replaces data, even when the "data" key is absent, in which case its constructor
		// receives null.
		data = new BookRead_listData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Null fields are omitted and data is nested through its own toJson; a JSONException is
	 * printed and what was built is returned.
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
