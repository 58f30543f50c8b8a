/*
 * Maps a book detail JSON object into fields and back: three lists of Book_itemTable,
 * Book_commentTable and BookTable entries, a nested BookTable for info, and two strings. The
 * constructor calls fromJson, which reads each array in its own try block and each string with
 * optString. toJson writes the arrays unconditionally and the rest only when non-null, and
 * toString returns the JSON text.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_commentTable;
import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailData {
	/**
	 * Each list holds one element type that toJson casts to: book_item holds Book_itemTable,
	 * comment_list holds Book_commentTable, and like_list holds BookTable.
	 */
	public ArrayList book_item = new ArrayList();
	public String comment_count = null;
	public ArrayList comment_list = new ArrayList();
	public BookTable info = null;
	public ArrayList like_list = new ArrayList();
	public String user_score = null;

	public BookDetailData(JSONObject json){
		this.fromJson(json);
	}

	public BookDetailData fromJson(JSONObject json){
		if (json==null) return null;
		JSONArray arr;
      	int i;
		try{
		arr = json.optJSONArray("book_item");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					Book_itemTable buser = new Book_itemTable();
            	   buser.fromJson(item);
            	   book_item.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		// A missing comment_count becomes an empty string from optString, so toJson later writes
		// "comment_count": "" instead of omitting the key.
		if (json.optString("comment_count")!=null) this.comment_count = json.optString("comment_count");
		try{
		arr = json.optJSONArray("comment_list");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					Book_commentTable buser = new Book_commentTable();
            	   buser.fromJson(item);
            	   comment_list.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		// info is built even when the key is absent, because the BookTable constructor receives
		// the null from optJSONObject; info is then non-null, so toJson always includes an info
		// entry.
		this.info = new BookTable(json.optJSONObject("info"));
		try{
		arr = json.optJSONArray("like_list");
        if (arr!=null)
        {
        	   for(i=0;i<arr.length();i++){
            	   JSONObject item = arr.getJSONObject(i);
					BookTable buser = new BookTable();
            	   buser.fromJson(item);
            	   // Entries are appended to whatever the list already holds, so a second fromJson
            	   // call on the same object adds the new items after the old ones.
            	   like_list.add(buser);
               }

        }

		}catch(JSONException e){
		e.printStackTrace();
		}

		if (json.optString("user_score")!=null) this.user_score = json.optString("user_score");
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		JSONArray book_item_arr = new JSONArray();
		int i = 0;
		for(i=0;i<book_item.size();i++){
		book_item_arr.put(((Book_itemTable)book_item.get(i)).toJson());
		}
		json.put("book_item",book_item_arr);
		if (this.comment_count!=null) json.put("comment_count",this.comment_count);
		JSONArray comment_list_arr = new JSONArray();
		for(i=0;i<comment_list.size();i++){
		comment_list_arr.put(((Book_commentTable)comment_list.get(i)).toJson());
		}
		json.put("comment_list",comment_list_arr);
		if (this.info!=null) json.put("info",this.info.toJson());
		JSONArray like_list_arr = new JSONArray();
		for(i=0;i<like_list.size();i++){
		like_list_arr.put(((BookTable)like_list.get(i)).toJson());
		}
		json.put("like_list",like_list_arr);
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
