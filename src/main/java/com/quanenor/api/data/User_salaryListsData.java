/*
 * Parses a string field chapgers, a list of User_salaryTable entries and paging info from JSON,
 * and writes them back. fromJson reads them in that order; toJson writes chapgers only when it is
 * non-null, the list always, and pageInfo only when it is set.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.User_salaryTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_salaryListsData {
	public String chapgers = null;
	public ArrayList list = new ArrayList();
	public PageInfoData pageInfo = null;

	public User_salaryListsData(JSONObject json){
		this.fromJson(json);
	}

	public User_salaryListsData fromJson(JSONObject json){
		if (json==null) return null;
		if (json.optString("chapgers")!=null) this.chapgers = json.optString("chapgers");
		try{
			JSONArray arr = json.optJSONArray("list");
			if (arr!=null){
				for(int i=0;i<arr.length();i++){
					// If this element is not an object, the exception ends the loop, but pageInfo
					// is still read after the catch.
					JSONObject item = arr.getJSONObject(i);
					User_salaryTable t = new User_salaryTable();
					t.fromJson(item);
					list.add(t);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		// Runs even when "pageInfo" is absent, in which case null is passed to the PageInfoData
		// constructor.
		this.pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			if (this.chapgers!=null) json.put("chapgers",this.chapgers);
			JSONArray list_arr = new JSONArray();
			for(int i=0;i<list.size();i++){
				list_arr.put(((User_salaryTable)list.get(i)).toJson());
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
