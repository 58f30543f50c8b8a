/*
 * Describes an ad entry as five strings and a list of BookTable items, read from and written to
 * JSON, and marked Serializable. fromJson appends list items and sets the strings; toJson always
 * writes the list and writes the strings when non-null. A static getInstance keeps one shared
 * object that is created on first use. update copies another instance's non-null fields onto this
 * one, so fresh data can be merged into an existing object, including the shared one.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindAdsData implements Serializable {
	public String ad_desc = null;
	public String ad_name = null;
	public String add_time = null;
	public String book_ids = null;
	public String id=null;
	public ArrayList<BookTable> list = new ArrayList<BookTable>();
	/**
	 * Set by getInstance on its first call; every later call returns this same object until the
	 * field is reassigned.
	 */
	public static FindAdsData instance;

	/**
	 * No-arg constructor used by getInstance and by Discover_listsData when parsing ads; it leaves
	 * every field at its default.
	 */
	public FindAdsData(){}

	public FindAdsData(JSONObject json){
		this.fromJson(json);
	}

	public static FindAdsData getInstance(){
		if(null == instance){
			instance = new FindAdsData();
		}
		return instance;
	}


	public FindAdsData fromJson(JSONObject json){
		if (json==null) return null;
		JSONArray arr;
      	int i;
		try{
		arr = json.optJSONArray("list");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					BookTable buser = new BookTable();
            	   buser.fromJson(item);
            	   list.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		if (json.optString("ad_desc")!=null) this.ad_desc = json.optString("ad_desc");
		if (json.optString("ad_name")!=null) this.ad_name = json.optString("ad_name");
		if (json.optString("add_time")!=null) this.add_time = json.optString("add_time");
		if (json.optString("book_ids")!=null) this.book_ids = json.optString("book_ids");
		if (json.optString("id")!=null) this.id = json.optString("id");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		JSONArray list_arr = new JSONArray();
		int i = 0;
		for(i=0;i<list.size();i++){
		list_arr.put(list.get(i).toJson());
		}
		json.put("list",list_arr);
		if (this.ad_desc!=null) json.put("ad_desc",this.ad_desc);
		if (this.ad_name!=null) json.put("ad_name",this.ad_name);
		if (this.add_time!=null) json.put("add_time",this.add_time);
		if (this.book_ids!=null) json.put("book_ids",this.book_ids);
		if (this.id!=null) json.put("id",this.id);
		}
		catch (JSONException e){
			e.printStackTrace();
		}
		return json;
	}

	public String toString(){
		return this.toJson().toString();
	}

	/**
	 * Null fields of newobj are skipped, so those fields keep this object's values. list is copied
	 * by reference, so both objects then share one ArrayList. A null newobj throws
	 * NullPointerException.
	 */
	public FindAdsData update(FindAdsData newobj) {
		if(null != newobj.list){
			this.list = newobj.list;
		}
		if(null != newobj.ad_desc){
			this.ad_desc = newobj.ad_desc;
		}
		if(null != newobj.ad_name){
			this.ad_name = newobj.ad_name;
		}
		if(null != newobj.add_time){
			this.add_time = newobj.add_time;
		}
		if(null != newobj.book_ids){
			this.book_ids = newobj.book_ids;
		}
		if(null != newobj.id){
			this.id = newobj.id;
		}
		return this;
	}
}
