/*
 * Holds the coin and paid strings from a JSON object; the constructor reads them through fromJson,
 * and toJson writes back only the non-null ones.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinLuckData {
	public String coin = null;
	public String paid = null;

	public CoinLuckData(JSONObject json){
		this.fromJson(json);
	}

	public CoinLuckData fromJson(JSONObject json){
		if (json==null) return null;
		// An absent coin or paid key still sets the field, to an empty string.
		if (json.optString("coin")!=null) this.coin = json.optString("coin");
		if (json.optString("paid")!=null) this.paid = json.optString("paid");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		if (this.coin!=null) json.put("coin",this.coin);
		if (this.paid!=null) json.put("paid",this.paid);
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
