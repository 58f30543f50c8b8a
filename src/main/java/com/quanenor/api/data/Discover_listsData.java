/*
 * Maps a JSON object with three arrays, ads of FindAdsData and news and share of BookTable, into
 * lists and back again. The constructor calls fromJson, which fills each list from its key in a
 * separate try block. toJson always writes all three arrays, empty ones included, and toString
 * returns the text.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Discover_listsData {
	/**
	 * These are raw lists: toJson casts ads items to FindAdsData and the other two lists' items to
	 * BookTable, so adding any other type fails there with ClassCastException.
	 */
	public ArrayList ads = new ArrayList();
	public ArrayList news = new ArrayList();
	public ArrayList share = new ArrayList();

	public Discover_listsData(JSONObject json){
		this.fromJson(json);
	}

	public Discover_listsData fromJson(JSONObject json){
		if (json==null) return null;
		JSONArray arr;
      	int i;
		try{
		arr = json.optJSONArray("ads");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					// Each ad is parsed by FindAdsData.fromJson, which also fills that ad's own
					// nested list of BookTable items.
					FindAdsData buser = new FindAdsData();
            	   buser.fromJson(item);
            	   ads.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		try{
		arr = json.optJSONArray("news");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					BookTable buser = new BookTable();
            	   buser.fromJson(item);
            	   news.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		try{
		arr = json.optJSONArray("share");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					BookTable buser = new BookTable();
            	   buser.fromJson(item);
            	   share.add(buser);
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
		// The ads array is built in list_arr but stored under the key ads, matching what fromJson
		// reads.
		JSONArray list_arr = new JSONArray();
		int i = 0;
		for(i=0;i<ads.size();i++){
		list_arr.put(((FindAdsData)ads.get(i)).toJson());
		}
		json.put("ads",list_arr);
		JSONArray news_arr = new JSONArray();
		for(i=0;i<news.size();i++){
		news_arr.put(((BookTable)news.get(i)).toJson());
		}
		json.put("news",news_arr);
		JSONArray share_arr = new JSONArray();
		for(i=0;i<share.size();i++){
		share_arr.put(((BookTable)share.get(i)).toJson());
		}
		json.put("share",share_arr);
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
