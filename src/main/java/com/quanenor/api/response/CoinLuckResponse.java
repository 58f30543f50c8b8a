/*
 * Maps a reply whose data part is a CoinLuckData to and from JSON, with result and status kept as
 * strings.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.CoinLuckData;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinLuckResponse {

	public CoinLuckData data;

	public String result;

	public String status;

	public CoinLuckResponse(JSONObject obj) {
		fromJson(obj);
	}

	public CoinLuckResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// data is rebuilt on each call, even when "data" is absent or not an object, from the null
		// that optJSONObject returns.
		data = new CoinLuckData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * The nested object supplies its own keys under "data"; null fields are skipped and a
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
