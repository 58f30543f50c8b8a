/*
 * Maps a reply whose data part is a BookBook_comment_diggData, while result and status stay
 * strings; fromJson reads all three and toJson writes them back in the same shape.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookBook_comment_diggData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_diggResponse {

	public BookBook_comment_diggData data;

	public String result;

	public String status;

	public BookBook_comment_diggResponse(JSONObject obj) {
		fromJson(obj);
	}

	public BookBook_comment_diggResponse fromJson(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		// data is always replaced, even when "data" is absent or not an object; optJSONObject then
		// passes null to the constructor.
		data = new BookBook_comment_diggData(obj.optJSONObject("data"));
		if (obj.optString("result") != null) {
			result = obj.optString("result");
		}
		if (obj.optString("status") != null) {
			status = obj.optString("status");
		}
		return this;
	}

	/**
	 * The nested object supplies its own JSON under "data"; null fields are omitted, and an
	 * exception is printed rather than thrown.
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
