/*
 * Maps a reply whose data part is a BookFavs_listsData, with result and status as strings; the
 * constructor runs fromJson, and toString prints toJson's output.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookFavs_listsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFavs_listsResponse {

	public BookFavs_listsData data;

	public String result;

	public String status;

	public BookFavs_listsResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookFavs_listsResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// A fresh data object replaces the old one on every call, even if "data" is missing or not
		// an object, in which case it is built from null.
		data = new BookFavs_listsData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * Writes the nested object's own JSON under "data" and omits null fields; an exception from
	 * put is printed and what was built is returned.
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
