/*
 * Holds an id and a num read from a JSON object as strings and writes them back, omitting either
 * key whose field is null.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinBetData {
	public String id = null;
	public String num = null;

	public CoinBetData(JSONObject json){
		this.fromJson(json);
	}

	public CoinBetData fromJson(JSONObject json){
		if (json==null) return null;
		// A missing key gives an empty string, since optString returns "" rather than null.
		if (json.optString("id")!=null) this.id = json.optString("id");
		if (json.optString("num")!=null) this.num = json.optString("num");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			if (this.id!=null) json.put("id",this.id);
			if (this.num!=null) json.put("num",this.num);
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
