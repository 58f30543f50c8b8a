/*
 * Holds one salary record with string fields and a nested image list, and converts it to and from
 * an org.json JSONObject using matching key names. fromJson fills an existing instance and returns
 * it, toJson builds a new object from the non-null fields, and toString renders that object as
 * text. Only the no-argument constructor exists, so callers create an instance and then call
 * fromJson on it.
 */
package com.quanenor.api.table;

import com.quanenor.api.data.Salary_imgListData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_salaryTable {

	/**
	 * All scalar fields are Strings because fromJson reads them through optString; a numeric score
	 * of 5 is stored as "5".
	 */
	public String                 abst;
	public String                 chapters;
	public String                 id;
	public String                 is_collect;
	public String                 ordid;
	public String                 score;
	public String                 status;
	public String                 title;
	/**
	 * Serialised through its own toJson and filled from the nested "imgs" object.
	 */
	public Salary_imgListData     imgs;

	/**
	 * Returns null without changing anything for a null argument; otherwise it overwrites the
	 * fields and returns this.
	 */
	public User_salaryTable fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		// optString yields "" for a missing key, so every string field becomes non-null after this
		// method.
		if (jsonObject.optString("abst") != null) {
			abst = jsonObject.optString("abst");
		}
		if (jsonObject.optString("chapters") != null) {
			chapters = jsonObject.optString("chapters");
		}
		if (jsonObject.optString("id") != null) {
			id = jsonObject.optString("id");
		}
		if (jsonObject.optString("is_collect") != null) {
			is_collect = jsonObject.optString("is_collect");
		}
		if (jsonObject.optString("ordid") != null) {
			ordid = jsonObject.optString("ordid");
		}
		if (jsonObject.optString("score") != null) {
			score = jsonObject.optString("score");
		}
		if (jsonObject.optString("status") != null) {
			status = jsonObject.optString("status");
		}
		if (jsonObject.optString("title") != null) {
			title = jsonObject.optString("title");
		}
		// A new list object is built on every call, even when "imgs" is absent and optJSONObject
		// passes null, so any list held before the call is replaced.
		imgs = new Salary_imgListData(jsonObject.optJSONObject("imgs"));
		return this;
	}

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			// 类内参数
			if (abst != null) {
				jsonObject.put("abst", abst);
			}
			if (chapters != null) {
				jsonObject.put("chapters", chapters);
			}
			if (id != null) {
				jsonObject.put("id", id);
			}
			if (is_collect != null) {
				jsonObject.put("is_collect", is_collect);
			}
			if (ordid != null) {
				jsonObject.put("ordid", ordid);
			}
			if (score != null) {
				jsonObject.put("score", score);
			}
			if (status != null) {
				jsonObject.put("status", status);
			}
			if (title != null) {
				jsonObject.put("title", title);
			}
			// After fromJson has run, imgs is always set, so the "imgs" key is written in that
			// case.
			if (imgs != null) {
				jsonObject.put("imgs", imgs.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String toString() {
		// Delegates to toJson, so the text matches what toJson would produce.
		return toJson().toString();
	}
}
