/*
 * Maps a reply whose data part is a BookMore_listData; fromJson reads it together with the result
 * and status strings, and toJson writes the same shape back.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookMore_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookMore_listResponse {

	public BookMore_listData data;

	public String result;

	public String status;

	public BookMore_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookMore_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// data is always rebuilt, even when "data" is absent, from the null that optJSONObject
		// returns for such a key.
		data = new BookMore_listData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Skips null fields and nests data through its own toJson; a failure is printed and the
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
