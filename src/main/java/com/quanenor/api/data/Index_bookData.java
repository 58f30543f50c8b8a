/*
 * Reads text, type and a list of BookTable entries from a JSON object and writes the same three
 * keys back. The constructor fills the fields through fromJson.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Index_bookData {
	public String text = null;
	public String type = null;
	public ArrayList list = new ArrayList();

	public Index_bookData(JSONObject json){
		this.fromJson(json);
	}

	public Index_bookData fromJson(JSONObject json){
		if (json==null) return null;
		// A missing text or type key becomes an empty string, because optString returns "" instead
		// of null.
		if (json.optString("text")!=null) this.text = json.optString("text");
		if (json.optString("type")!=null) this.type = json.optString("type");
		try{
			JSONArray arr = json.optJSONArray("list");
			if (arr!=null){
				for(int i=0;i<arr.length();i++){
					// Entries are appended, not replaced. A non-object element throws, which ends
					// the loop with the earlier entries kept.
					JSONObject item = arr.getJSONObject(i);
					BookTable t = new BookTable();
					t.fromJson(item);
					list.add(t);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			if (this.text!=null) json.put("text",this.text);
			if (this.type!=null) json.put("type",this.type);
			JSONArray list_arr = new JSONArray();
			for(int i=0;i<list.size();i++){
				list_arr.put(((BookTable)list.get(i)).toJson());
			}
			// The list key is written even when there are no entries, as [].
			json.put("list",list_arr);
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
