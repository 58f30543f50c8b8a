/*
 * Reads and writes a reply envelope whose data part is a CoinPayData; fromJson fills all three
 * fields and toJson rebuilds the same shape.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.CoinPayData;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPayResponse {

	public CoinPayData data;

	public String result;

	public String status;

	public CoinPayResponse(JSONObject obj) {
		fromJson(obj);
	}

	public CoinPayResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// A new data object is made even when "data" is missing, built from null; a numeric
		// "status" such as 1 is stored as "1".
		data = new CoinPayData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Builds a fresh JSONObject from the current fields, leaving out null ones and printing any
	 * JSONException.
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
