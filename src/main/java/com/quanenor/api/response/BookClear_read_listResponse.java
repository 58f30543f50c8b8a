/*
 * Holds a reply of three strings read from a JSONObject by fromJson and written back by toJson,
 * with toString giving its JSON text.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookClear_read_listResponse {

	public String data;

	public String result;

	public String status;

	public BookClear_read_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	/**
	 * Returns this for chaining, or null for null input. Parsing {} sets all three fields to "",
	 * because optString gives "" for an absent key.
	 */
	public BookClear_read_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		if (obj.optString("data") != null) {
			data = obj.optString("data");
		}
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * After a parse from any non-null object every field is non-null, so all three keys are
	 * written, e.g. {} comes back with three empty strings.
	 */
	public JSONObject toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			if (data != null) {
				jsonObj.put("data", data);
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

	/**
	 * Key order in the printed text follows JSONObject, which does not promise insertion order.
	 */
	public String toString() {
		return toJson().toString();
	}

}
