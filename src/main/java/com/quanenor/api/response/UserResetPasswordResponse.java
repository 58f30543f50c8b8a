/*
 * Holds a reply in which data, result and status are all plain strings; fromJson copies them in
 * and toJson writes the set ones back.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResetPasswordResponse {

	public String data;

	public String result;

	public String status;

	public UserResetPasswordResponse(JSONObject obj) {
		fromJson(obj);
	}

	public UserResetPasswordResponse fromJson(JSONObject obj) {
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

	public JSONObject toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			// Unlike the nested replies, data is put directly as a string rather than through a
			// child object's toJson, so the output keeps it as a JSON string.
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
