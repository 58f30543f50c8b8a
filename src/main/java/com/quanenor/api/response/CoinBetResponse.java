/*
 * Maps a reply whose data part is a CoinBetData between JSON and public fields, with result and
 * status kept as the strings optString yields.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.CoinBetData;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinBetResponse {

	public CoinBetData data;

	public String result;

	public String status;

	public CoinBetResponse(JSONObject obj) {
		fromJson(obj);
	}

	public CoinBetResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// For a null argument nothing changes and null is returned; otherwise a missing "data"
		// still yields a data object built from null.
		data = new CoinBetData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Nests data's own JSON, omits null fields, and prints any JSONException instead of throwing
	 * it.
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
