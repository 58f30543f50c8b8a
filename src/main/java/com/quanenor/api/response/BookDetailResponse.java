/*
 * Maps a reply whose data part is a BookDetailData to and from JSON; result and status are kept as
 * strings, and toString prints the rebuilt object.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookDetailData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailResponse {

	public BookDetailData data;

	public String result;

	public String status;

	public BookDetailResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookDetailResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// data is built even when the "data" key is absent or not an object, from the null that
		// optJSONObject then returns.
		data = new BookDetailData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * data is nested through its own toJson; null fields are skipped and any JSONException is
	 * printed.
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
