/*
 * Turns a JSON object into four strings, a typed list of Book_itemTable, a PageInfoData and
 * user_score, and can write them back as JSON. The constructor calls fromJson. toJson rebuilds the
 * same keys, always writing list and writing the others only when non-null, and toString returns
 * the text.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_listData {
	public String count = null;
	public String item_coin = null;
	public String item_start = null;
	public String last_chapter = null;
	/**
	 * Typed as Book_itemTable, so toJson calls toJson on each item without a cast.
	 */
	public ArrayList<Book_itemTable> list = new ArrayList<>();
	public PageInfoData pageInfo = null;
	public String user_score = null;

	public BookItem_listData(JSONObject json){
		this.fromJson(json);
	}

	public BookItem_listData fromJson(JSONObject json){
		if (json==null) return null;
		// A missing key gives an empty string from optString, so count, item_coin, item_start and
		// last_chapter become "" rather than staying null.
		if (json.optString("count")!=null) this.count = json.optString("count");
		if (json.optString("item_coin")!=null) this.item_coin = json.optString("item_coin");
		if (json.optString("item_start")!=null) this.item_start = json.optString("item_start");
		if (json.optString("last_chapter")!=null) this.last_chapter = json.optString("last_chapter");
		JSONArray arr;
      	int i;
		try{
		arr = json.optJSONArray("list");
        if (arr!=null)
        {
        	   // If one element is not a JSON object, getJSONObject throws, and the catch outside
        	   // the loop ends parsing of the list; earlier items stay.
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					Book_itemTable buser = new Book_itemTable();
            	   buser.fromJson(item);
            	   list.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		this.pageInfo = new PageInfoData(json.optJSONObject("pageInfo"));
		if (json.optString("user_score")!=null) this.user_score = json.optString("user_score");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		if (this.count!=null) json.put("count",this.count);
		if (this.item_coin!=null) json.put("item_coin",this.item_coin);
		if (this.item_start!=null) json.put("item_start",this.item_start);
		if (this.last_chapter!=null) json.put("last_chapter",this.last_chapter);
		JSONArray list_arr = new JSONArray();
		int i = 0;
		for(i=0;i<list.size();i++){
		list_arr.put(list.get(i).toJson());
		}
		json.put("list",list_arr);
		if (this.pageInfo!=null) json.put("pageInfo",this.pageInfo.toJson());
		if (this.user_score!=null) json.put("user_score",this.user_score);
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
