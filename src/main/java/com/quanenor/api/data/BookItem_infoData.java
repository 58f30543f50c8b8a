/*
 * Converts a JSON object holding two string counts, a Book_itemTable and a DiscountTable into
 * public fields, and back again. fromJson runs from the constructor, toJson emits only the fields
 * that are non-null, and toString returns that JSON text.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_itemTable;
import com.quanenor.api.table.DiscountTable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_infoData {
	public String comment_count = null;
	public DiscountTable discount = null;
	public Book_itemTable info = null;
	public String unpay_num = null;

	public BookItem_infoData(JSONObject json){
		this.fromJson(json);
	}

	public BookItem_infoData fromJson(JSONObject json){
		if (json==null) return null;
		if (json.optString("comment_count")!=null) this.comment_count = json.optString("comment_count");
		if (json.optString("unpay_num")!=null) this.unpay_num = json.optString("unpay_num");
		// Both nested objects are created even when their keys are missing, so after fromJson they
		// are never null and toJson always writes info and discount.
		this.info = new Book_itemTable(json.optJSONObject("info"));
		this.discount = new DiscountTable(json.optJSONObject("discount"));
		return this;
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
		if (this.comment_count!=null) json.put("comment_count",this.comment_count);
		if (this.unpay_num!=null) json.put("unpay_num",this.unpay_num);
		if (this.info!=null) json.put("info",this.info.toJson());
		if (this.discount!=null) json.put("discount",this.discount.toJson());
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
