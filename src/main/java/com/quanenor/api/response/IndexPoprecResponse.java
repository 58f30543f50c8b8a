/*
 * Reads a response object into an Index_bookData plus result and status strings, and writes back
 * each field that is non-null. A null argument leaves all three fields null.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.Index_bookData;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexPoprecResponse {

	public Index_bookData data;

	public String result;

	public String status;

	public IndexPoprecResponse(JSONObject obj) {
		fromJson(obj);
	}

	public IndexPoprecResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// When "data" is missing or not an object, Index_bookData receives null, keeps an empty
		// list and null text and type, and is still stored here.
		data = new Index_bookData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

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
