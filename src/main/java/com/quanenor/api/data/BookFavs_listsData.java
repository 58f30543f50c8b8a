/*
 * Parses a "list" array into BookTable rows plus a single "lastRead" book, and writes both back
 * under the same keys.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookFavs_listsData {
	public ArrayList list = new ArrayList();
	public BookTable lastRead = null;

	public BookFavs_listsData(JSONObject json){
		this.fromJson(json);
	}

	public BookFavs_listsData fromJson(JSONObject json){
		if (json==null) return null;
		try{
			JSONArray arr = json.optJSONArray("list");
			if (arr!=null){
				for(int i=0;i<arr.length();i++){
					JSONObject item = arr.getJSONObject(i);
					BookTable t = new BookTable();
					t.fromJson(item);
					// Rows are appended, so a second fromJson call adds to those already held.
					list.add(t);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		// lastRead is built even when the key is absent; it stays null only when fromJson got null
		// input.
		this.lastRead = new BookTable(json.optJSONObject("lastRead"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			JSONArray list_arr = new JSONArray();
			for(int i=0;i<list.size();i++){
				// Every element must be a BookTable, or this cast throws.
				list_arr.put(((BookTable)list.get(i)).toJson());
			}
			json.put("list",list_arr);
			if (this.lastRead!=null) json.put("lastRead",this.lastRead.toJson());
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
