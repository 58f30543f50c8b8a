/*
 * Parses a {data, result, status} reply whose data is a BookRank_listData, and turns it back into
 * JSON through toJson, which toString also uses.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookRank_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class RankTypeGetResponse {

	public BookRank_listData data;

	public String result;

	public String status;

	public RankTypeGetResponse(JSONObject obj) {
		fromJson(obj);
	}

	public RankTypeGetResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		data = new BookRank_listData(obj.optJSONObject("data"));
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
			// A JSONException from put is printed and the object built so far is still returned,
			// so callers never see the exception.
			e.printStackTrace();
		}
		return jsonObj;
	}

	public String toString() {
		return toJson().toString();
	}

}
