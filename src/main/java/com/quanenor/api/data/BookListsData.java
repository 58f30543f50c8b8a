/*
 * Parses a "count" string, a "list" array of BookTable rows and a "pageInfo" object, and writes
 * them back under the same keys.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListsData {
	public String count = null;
	public ArrayList list = new ArrayList();
	public PageInfoData pageInfo = null;

	public BookListsData(JSONObject json){
		this.fromJson(json);
	}

	public BookListsData fromJson(JSONObject json){
		if (json==null) return null;
		// optString yields "" for a missing key, so count is non-null after parsing.
		if (json.optString("count")!=null) this.count = json.optString("count");
		try{
			JSONArray arr = json.optJSONArray("list");
			if (arr!=null){
				for(int i=0;i<arr.length();i++){
					JSONObject item = arr.getJSONObject(i);
					BookTable t = new BookTable();
					t.fromJson(item);
					list.add(t);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		this.pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			// Null fields are left out; the list is always written, empty when there are no rows.
			if (this.count!=null) json.put("count",this.count);
			JSONArray list_arr = new JSONArray();
			for(int i=0;i<list.size();i++){
				list_arr.put(((BookTable)list.get(i)).toJson());
			}
			json.put("list",list_arr);
			if (this.pageInfo!=null) json.put("pageInfo",this.pageInfo.toJson());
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
