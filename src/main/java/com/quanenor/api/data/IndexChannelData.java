/*
 * Maps a JSON object into a list of Book_cateTable and three Index_bookData sections, hots_list,
 * news_list and int_list, and back again. The constructor calls fromJson; toJson always writes
 * book_cate and writes each section when non-null, and toString returns the text.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexChannelData {
	public ArrayList book_cate = new ArrayList();
	public Index_bookData hots_list = null;
	public Index_bookData int_list = null;
	public Index_bookData news_list = null;

	public IndexChannelData(JSONObject json){
		this.fromJson(json);
	}

	public IndexChannelData fromJson(JSONObject json){
		if (json==null) return null;
		JSONArray arr;
      	int i;
		try{
		arr = json.optJSONArray("book_cate");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   // A non-object element throws inside the loop, and the catch ends book_cate
            	   // parsing there, keeping the categories already added.
            	   JSONObject item = arr.getJSONObject(i);
					Book_cateTable buser = new Book_cateTable();
            	   buser.fromJson(item);
            	   book_cate.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		// All three sections are always constructed, even for missing keys, so after fromJson they
		// are non-null and toJson writes each of them.
		this.hots_list = new Index_bookData(json.optJSONObject("hots_list"));
		this.news_list = new Index_bookData(json.optJSONObject("news_list"));
		this.int_list = new Index_bookData(json.optJSONObject("int_list"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		JSONArray book_cate_arr = new JSONArray();
		int i = 0;
		for(i=0;i<book_cate.size();i++){
		book_cate_arr.put(((Book_cateTable)book_cate.get(i)).toJson());
		}
		json.put("book_cate",book_cate_arr);
		if (this.hots_list!=null) json.put("hots_list",this.hots_list.toJson());
		if (this.news_list!=null) json.put("news_list",this.news_list.toJson());
		if (this.int_list!=null) json.put("int_list",this.int_list.toJson());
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
