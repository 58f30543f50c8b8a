/*
 * Converts a reply of three strings between a JSONObject and public fields; the constructor calls
 * fromJson, and toString prints toJson's result.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinHandleInAppPayNotifyResponse {

	public String data;

	public String result;

	public String status;

	public CoinHandleInAppPayNotifyResponse(JSONObject obj) {
		fromJson(obj);
	}

	/**
	 * A missing key becomes "" through optString, so {"result":"ok"} sets data and status to ""
	 * and result to "ok"; null input returns null.
	 */
	public CoinHandleInAppPayNotifyResponse fromJson(JSONObject obj) {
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
	 * Writes each non-null field; after a parse all three are non-null, so all three keys appear.
	 * Errors are printed.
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

	public String toString() {
		return toJson().toString();
	}

}
