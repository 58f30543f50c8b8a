/*
 * Maps a JSON object into two lists of Book_cateTable, a list of Text_arrayData and one nested
 * Where_arrayData, and back again. The constructor runs fromJson, which fills each list from its
 * matching array key; toJson rebuilds the same keys from the fields, and toString returns that
 * JSON as text. The three lists are raw ArrayLists, so toJson relies on each one holding only the
 * type that fromJson puts in it.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCate_listData {
	/**
	 * Holds only Book_cateTable items; toJson casts every element to that type.
	 */
	public ArrayList nan_list = new ArrayList();
	public ArrayList nv_list = new ArrayList();
	public ArrayList text_array = new ArrayList();
	public Where_arrayData where_array = null;

	public BookCate_listData(JSONObject json){
		this.fromJson(json);
	}

	public BookCate_listData fromJson(JSONObject json){
		if (json==null) return null;
		JSONArray arr;
      	int i;
		// Each array has its own try block, so a non-object element stops only that array: items
		// parsed before it stay in the list, and the other arrays are still read.
		try{
		arr = json.optJSONArray("nan_list");
        if (arr!=null)
        {
        	   // Items are appended and the list is never cleared, so calling fromJson twice on
        	   // one instance doubles the entries.
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					Book_cateTable buser = new Book_cateTable();
            	   buser.fromJson(item);
            	   nan_list.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		try{
		arr = json.optJSONArray("nv_list");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					Book_cateTable buser = new Book_cateTable();
            	   buser.fromJson(item);
            	   nv_list.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		try{
		arr = json.optJSONArray("text_array");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					Text_arrayData buser = new Text_arrayData();
            	   buser.fromJson(item);
            	   text_array.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		// where_array is always assigned a new Where_arrayData, even when the key is missing and
		// optJSONObject passes null to its constructor.
		this.where_array = new Where_arrayData(json.optJSONObject("where_array"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		JSONArray nan_list_arr = new JSONArray();
		int i = 0;
		for(i=0;i<nan_list.size();i++){
		nan_list_arr.put(((Book_cateTable)nan_list.get(i)).toJson());
		}
		json.put("nan_list",nan_list_arr);
		JSONArray nv_list_arr = new JSONArray();
		for(i=0;i<nv_list.size();i++){
		nv_list_arr.put(((Book_cateTable)nv_list.get(i)).toJson());
		}
		json.put("nv_list",nv_list_arr);
		JSONArray text_array_arr = new JSONArray();
		for(i=0;i<text_array.size();i++){
		text_array_arr.put(((Text_arrayData)text_array.get(i)).toJson());
		}
		json.put("text_array",text_array_arr);
		if (this.where_array!=null) json.put("where_array",this.where_array.toJson());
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
