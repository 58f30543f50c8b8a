/*
 * Converts a reply whose data part is a BookListsData between JSON and public fields, with result
 * and status kept as strings.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListsResponse {

	public BookListsData data;

	public String result;

	public String status;

	public BookListsResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookListsResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// Each call replaces data, result and status; {"status":1} gives status "1", result "" and
		// data built from null.
		data = new BookListsData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * The nested object writes its own keys under "data"; null fields are omitted, and a
	 * JSONException is printed.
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
