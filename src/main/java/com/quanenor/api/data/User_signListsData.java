/*
 * Reads a user_signs string and a list of Sign_listData entries from JSON and writes them back.
 * Unlike the paged list wrappers, it carries no pageInfo.
 */
package com.quanenor.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_signListsData {
	public String user_signs = null;
	/**
	 * The typed list lets toJson call each entry's own toJson without a cast.
	 */
	public ArrayList<Sign_listData> list = new ArrayList<>();

	public User_signListsData(JSONObject json){
		this.fromJson(json);
	}

	public User_signListsData fromJson(JSONObject json){
		if (json==null) return null;
		// A missing key sets user_signs to an empty string rather than leaving it null.
		if (json.optString("user_signs")!=null) this.user_signs = json.optString("user_signs");
		try{
			JSONArray arr = json.optJSONArray("list");
			if (arr!=null){
				for(int i=0;i<arr.length();i++){
					// A non-object element throws and ends the loop; the entries parsed before it
					// stay in the list.
					JSONObject item = arr.getJSONObject(i);
					Sign_listData t = new Sign_listData();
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
			if (this.user_signs!=null) json.put("user_signs",this.user_signs);
			JSONArray list_arr = new JSONArray();
			for(int i=0;i<list.size();i++){
				list_arr.put(list.get(i).toJson());
			}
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
