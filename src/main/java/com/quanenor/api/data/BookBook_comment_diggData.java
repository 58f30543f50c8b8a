/*
 * Holds one string, data, copied from and to a JSON object, and toString yields the JSON text. A
 * null object leaves data null.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_diggData {
	public String data = null;

	public BookBook_comment_diggData(JSONObject json){
		this.fromJson(json);
	}

	public BookBook_comment_diggData fromJson(JSONObject json){
		if (json==null) return null;
		// optString gives "" for a missing key, so after parsing, data is never null.
		if (json.optString("data")!=null) this.data = json.optString("data");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			if (this.data!=null) json.put("data",this.data);
		}
		catch (JSONException e){
			e.printStackTrace();
		}
		return json;
	}

	public String toString(){
		return this.toJson().toString();
	}

}
