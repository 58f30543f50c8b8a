/*
 * Holds three strings, field, text and val, which fromJson copies from a JSON object and toJson
 * writes back. There is no constructor taking JSON, so callers create the object empty and then
 * call fromJson, which returns the same instance.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Cate_text_arrayData {
	public String field = null;
	public String text = null;
	public String val = null;

	public Cate_text_arrayData fromJson(JSONObject json){
		if (json==null) return null;
		if (json.optString("field")!=null) this.field = json.optString("field");
		if (json.optString("text")!=null) this.text = json.optString("text");
		if (json.optString("val")!=null) this.val = json.optString("val");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		if (this.field!=null) json.put("field",this.field);
		if (this.text!=null) json.put("text",this.text);
		if (this.val!=null) json.put("val",this.val);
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
