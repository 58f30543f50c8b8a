/*
 * Reads a {data, result, status} reply into a UserCoins_listData plus two strings and writes the
 * same shape back with toJson.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.UserCoins_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCoins_listResponse {

	public UserCoins_listData data;

	public String result;

	public String status;

	public UserCoins_listResponse(JSONObject obj) {
		fromJson(obj);
	}

	public UserCoins_listResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		data = new UserCoins_listData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Fields left null are skipped rather than written as JSON null, so the output holds only the
	 * keys that have values; data is nested through its own toJson.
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
