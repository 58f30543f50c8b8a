/*
 * Gathers payment results from one JSON object: nested Ali_pay_resultData and Wx_pay_resultData
 * objects, plus the iap_result and pays strings. fromJson runs from the constructor, and toJson
 * writes each non-null field back under the same key.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPayData {
	public Ali_pay_resultData ali_pay_result = null;
	public String iap_result = null;
	public String pays = null;
	public Wx_pay_resultData wx_pay_result = null;

	public CoinPayData(JSONObject json){
		this.fromJson(json);
	}

	public CoinPayData fromJson(JSONObject json){
		if (json==null) return null;
		// Both nested results are created whether or not their keys exist. With ali_pay_result
		// absent, Ali_pay_resultData receives null, keeps orderString null, and toJson writes
		// "ali_pay_result": {}.
		this.ali_pay_result = new Ali_pay_resultData(json.optJSONObject("ali_pay_result"));
		if (json.optString("iap_result")!=null) this.iap_result = json.optString("iap_result");
		if (json.optString("pays")!=null) this.pays = json.optString("pays");
		this.wx_pay_result = new Wx_pay_resultData(json.optJSONObject("wx_pay_result"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		if (this.ali_pay_result!=null) json.put("ali_pay_result",this.ali_pay_result.toJson());
		if (this.iap_result!=null) json.put("iap_result",this.iap_result);
		if (this.pays!=null) json.put("pays",this.pays);
		if (this.wx_pay_result!=null) json.put("wx_pay_result",this.wx_pay_result.toJson());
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
