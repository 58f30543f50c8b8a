/*
 * Wraps a single orderString value read from a JSON object; the constructor fills it through
 * fromJson, and toString prints the toJson form.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Ali_pay_resultData {
	public String orderString = null;

	public Ali_pay_resultData(JSONObject json){
		this.fromJson(json);
	}

	public Ali_pay_resultData fromJson(JSONObject json){
		if (json==null) return null;
		// optString returns an empty string for a missing key, so the field ends up "" rather than
		// staying null.
		if (json.optString("orderString")!=null) this.orderString = json.optString("orderString");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		if (this.orderString!=null) json.put("orderString",this.orderString);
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
