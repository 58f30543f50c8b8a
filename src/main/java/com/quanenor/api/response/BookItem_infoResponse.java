/*
 * Reads and writes a reply envelope whose data part is a BookItem_infoData, keeping result and
 * status as strings converted by optString.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookItem_infoData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_infoResponse {

	public BookItem_infoData data;

	public String result;

	public String status;

	public BookItem_infoResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookItem_infoResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// Null input returns null and leaves the fields as they were; otherwise a missing "result"
		// or "status" becomes "".
		data = new BookItem_infoData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * data is nested through its own toJson; a null field is skipped, and a JSONException is
	 * printed instead of thrown.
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
