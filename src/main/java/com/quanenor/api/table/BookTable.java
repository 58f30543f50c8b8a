/*
 * Models one book as a flat set of string fields that mirror the keys of an org.json JSONObject,
 * plus the in-memory flags isFromSD and isChecked. fromJson fills the fields from parsed JSON, and
 * toJson and toString write the non-null ones back. update merges another instance's non-null
 * fields into this one, so a partial record can refresh an existing copy. A lazily created static
 * instance can be shared through getInstance.
 */
package com.quanenor.api.table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so instances, boolean flags included, can pass through Java
 * serialization; the static instance field is not part of that per-object state.
 */
public class BookTable implements Serializable{
	public String abst;	/** 封面简介 */
	public String add_time;	/** 添加时间 */
	public String author;	/** 作者 */
	public String book_chapter;
	public String book_first_id;
	public String book_item;
	public String book_last_id;
	public String book_last_title;
	public String cate_id;
	public String etime;
	public String favs;
	public String hits;
	public String id;	/** 主键 */
	public String img;	/** 封面图片 */
	public String is_auto_free;
	/** 是否经典 */
	public String is_best;
	/** 是否完结 */
	public String is_end;
	public String is_favs;
	public String is_favs3;
	public String is_free;
	public String is_hots;
	public String is_new;
	public String is_pub;
	public String item_coin;
	public String item_start;
	public String last_item_id;
	public String last_time;
	public String last_title;
	public String ordid;     /** 排序 */
	public String per;
	public String price;
	/** 性别 */
	public String sex;
	public String status;
	public String stime;
	public String tags;
	public String tips;
	public String title;	/** 标题 */
	public String type;
	public String update_time;
	public String view_book_item_id;
	public String words;	/** 字数 */
	public String week;
	/**
	 * cate_name and unpay_num are handled like the other fields: read by fromJson, written by
	 * toJson and merged by update.
	 */
	public String cate_name;
	public String unpay_num;
	/**
	 * Returns null only for a null argument, and otherwise this instance after assigning every
	 * field, so one call replaces the whole record. optString turns an absent key into "" and a
	 * non-string value into its text, so "hits": 12 becomes "12". isFromSD and isChecked are not
	 * touched here.
	 */
	public BookTable fromJson(JSONObject json) {
		if (json == null) return null;
		if (json.optString("abst") != null) abst = json.optString("abst");
		if (json.optString("add_time") != null) add_time = json.optString("add_time");
		if (json.optString("author") != null) author = json.optString("author");
		if (json.optString("book_chapter") != null) book_chapter = json.optString("book_chapter");
		if (json.optString("book_first_id") != null) book_first_id = json.optString("book_first_id");
		if (json.optString("book_item") != null) book_item = json.optString("book_item");
		if (json.optString("book_last_id") != null) book_last_id = json.optString("book_last_id");
		if (json.optString("book_last_title") != null) book_last_title = json.optString("book_last_title");
		if (json.optString("cate_id") != null) cate_id = json.optString("cate_id");
		if (json.optString("etime") != null) etime = json.optString("etime");
		if (json.optString("favs") != null) favs = json.optString("favs");
		if (json.optString("hits") != null) hits = json.optString("hits");
		if (json.optString("id") != null) id = json.optString("id");
		if (json.optString("img") != null) img = json.optString("img");
		if (json.optString("is_auto_free") != null) is_auto_free = json.optString("is_auto_free");
		if (json.optString("is_best") != null) is_best = json.optString("is_best");
		if (json.optString("is_end") != null) is_end = json.optString("is_end");
		if (json.optString("is_favs") != null) is_favs = json.optString("is_favs");
		if (json.optString("is_favs3") != null) is_favs3 = json.optString("is_favs3");
		if (json.optString("is_free") != null) is_free = json.optString("is_free");
		if (json.optString("is_hots") != null) is_hots = json.optString("is_hots");
		if (json.optString("is_new") != null) is_new = json.optString("is_new");
		if (json.optString("is_pub") != null) is_pub = json.optString("is_pub");
		if (json.optString("item_coin") != null) item_coin = json.optString("item_coin");
		if (json.optString("item_start") != null) item_start = json.optString("item_start");
		if (json.optString("last_item_id") != null) last_item_id = json.optString("last_item_id");
		if (json.optString("last_time") != null) last_time = json.optString("last_time");
		if (json.optString("last_title") != null) last_title = json.optString("last_title");
		if (json.optString("ordid") != null) ordid = json.optString("ordid");
		if (json.optString("per") != null) per = json.optString("per");
		if (json.optString("price") != null) price = json.optString("price");
		if (json.optString("sex") != null) sex = json.optString("sex");
		if (json.optString("status") != null) status = json.optString("status");
		if (json.optString("stime") != null) stime = json.optString("stime");
		if (json.optString("tags") != null) tags = json.optString("tags");
		if (json.optString("tips") != null) tips = json.optString("tips");
		if (json.optString("title") != null) title = json.optString("title");
		if (json.optString("type") != null) type = json.optString("type");
		if (json.optString("update_time") != null) update_time = json.optString("update_time");
		if (json.optString("view_book_item_id") != null) view_book_item_id = json.optString("view_book_item_id");
		if (json.optString("words") != null) words = json.optString("words");
		if (json.optString("week") != null) week = json.optString("week");
		
		if (json.optString("cate_name") != null) cate_name = json.optString("cate_name");
		if (json.optString("unpay_num") != null) unpay_num = json.optString("unpay_num");
		
		return this;
	}
	
	/**
	 * Only non-null fields are written, so an object built with the no-argument constructor yields
	 * {}. One filled by fromJson yields every key, with missing ones as "". isFromSD and isChecked
	 * are never written, so they do not survive a round trip through JSON. If put throws, the
	 * trace is printed and the keys added so far are returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			if (abst != null) {
				json.put("abst", abst);
			}
			if (add_time != null) {
				json.put("add_time", add_time);
			}
			if (author != null) {
				json.put("author", author);
			}
			if (book_chapter != null) {
				json.put("book_chapter", book_chapter);
			}
			if (book_first_id != null) {
				json.put("book_first_id", book_first_id);
			}
			if (book_item != null) {
				json.put("book_item", book_item);
			}
			if (book_last_id != null) {
				json.put("book_last_id", book_last_id);
			}
			if (book_last_title != null) {
				json.put("book_last_title", book_last_title);
			}
			if (cate_id != null) {
				json.put("cate_id", cate_id);
			}
			if (etime != null) {
				json.put("etime", etime);
			}
			if (favs != null) {
				json.put("favs", favs);
			}
			if (hits != null) {
				json.put("hits", hits);
			}
			if (id != null) {
				json.put("id", id);
			}
			if (img != null) {
				json.put("img", img);
			}
			if (is_auto_free != null) {
				json.put("is_auto_free", is_auto_free);
			}
			if (is_best != null) {
				json.put("is_best", is_best);
			}
			if (is_end != null) {
				json.put("is_end", is_end);
			}
			if (is_favs != null) {
				json.put("is_favs", is_favs);
			}
			if (is_favs3 != null) {
				json.put("is_favs3", is_favs3);
			}
			if (is_free != null) {
				json.put("is_free", is_free);
			}
			if (is_hots != null) {
				json.put("is_hots", is_hots);
			}
			if (is_new != null) {
				json.put("is_new", is_new);
			}
			if (is_pub != null) {
				json.put("is_pub", is_pub);
			}
			if (item_coin != null) {
				json.put("item_coin", item_coin);
			}
			if (item_start != null) {
				json.put("item_start", item_start);
			}
			if (last_item_id != null) {
				json.put("last_item_id", last_item_id);
			}
			if (last_time != null) {
				json.put("last_time", last_time);
			}
			if (last_title != null) {
				json.put("last_title", last_title);
			}
			if (ordid != null) {
				json.put("ordid", ordid);
			}
			if (per != null) {
				json.put("per", per);
			}
			if (price != null) {
				json.put("price", price);
			}
			if (sex != null) {
				json.put("sex", sex);
			}
			if (status != null) {
				json.put("status", status);
			}
			if (stime != null) {
				json.put("stime", stime);
			}
			if (tags != null) {
				json.put("tags", tags);
			}
			if (tips != null) {
				json.put("tips", tips);
			}
			if (title != null) {
				json.put("title", title);
			}
			if (type != null) {
				json.put("type", type);
			}
			if (update_time != null) {
				json.put("update_time", update_time);
			}
			if (view_book_item_id != null) {
				json.put("view_book_item_id", view_book_item_id);
			}
			if (words != null) {
				json.put("words", words);
			}
			if (week != null) {
				json.put("week", week);
			}
			
			if (cate_name != null) {
				json.put("cate_name", cate_name);
			}
			if (unpay_num != null) {
				json.put("unpay_num", unpay_num);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public String toString() {
		// Builds a fresh JSONObject on every call, so the text always follows the current field
		// values.
		JSONObject json = toJson();
		return json.toString();
	}

	/** 是否来自SD */
	public boolean isFromSD;
	/** 是否是编辑选中状态 */
	public boolean isChecked = false;
	
	/**
	 * Shared object created by the first getInstance call. Being public and non-final, it can also
	 * be replaced or cleared by any code, after which getInstance builds a new one when it finds
	 * null.
	 */
	public static BookTable instance;
	
	/**
	 * Creates the object on the first call, while instance is null, and returns that same object
	 * on later calls. The result starts as an empty BookTable whose string fields are all null
	 * until fromJson or update fills them.
	 */
	public static BookTable getInstance(){
		if(instance == null){
			instance = new BookTable();
		}
		return instance;
	}
	
	/**
	 * Leaves every string field null, so toJson returns an empty object until fields are set.
	 */
	public BookTable(){
		
	}
	/**简短的名称 */
	public String getShortName(){
		// Returns the constant "book" for every instance, independent of its fields.
		return "book";
	}

	/**
	 * Delegates to fromJson. A null argument leaves every field null rather than failing, because
	 * fromJson returns early and a constructor's result cannot become null.
	 */
	public BookTable(JSONObject json){
		fromJson(json);
	}
	/**
	 * 用传入对象中的非空字段覆盖当前字段
	 */
	public BookTable update(BookTable update){
		// Copies each non-null field of the argument over this one, keeps the rest, and returns
		// this for chaining. For example, merging an object whose only set field is title = "A"
		// changes title alone. An empty string counts as a value, so merging an instance filled by
		// fromJson overwrites every field. A null argument throws NullPointerException at this
		// first access, and the two boolean flags are never copied.
		if (update.abst != null) {
			this.abst = update.abst;
		}
		if (update.add_time != null) {
			this.add_time = update.add_time;
		}
		if (update.author != null) {
			this.author = update.author;
		}
		if (update.book_chapter != null) {
			this.book_chapter = update.book_chapter;
		}
		if (update.book_first_id != null) {
			this.book_first_id = update.book_first_id;
		}
		if (update.book_item != null) {
			this.book_item = update.book_item;
		}
		if (update.book_last_id != null) {
			this.book_last_id = update.book_last_id;
		}
		if (update.book_last_title != null) {
			this.book_last_title = update.book_last_title;
		}
		if (update.cate_id != null) {
			this.cate_id = update.cate_id;
		}
		if (update.etime != null) {
			this.etime = update.etime;
		}
		if (update.favs != null) {
			this.favs = update.favs;
		}
		if (update.hits != null) {
			this.hits = update.hits;
		}
		if (update.id != null) {
			this.id = update.id;
		}
		if (update.img != null) {
			this.img = update.img;
		}
		if (update.is_auto_free != null) {
			this.is_auto_free = update.is_auto_free;
		}
		if (update.is_best != null) {
			this.is_best = update.is_best;
		}
		if (update.is_end != null) {
			this.is_end = update.is_end;
		}
		if (update.is_favs != null) {
			this.is_favs = update.is_favs;
		}
		if (update.is_favs3 != null) {
			this.is_favs3 = update.is_favs3;
		}
		if (update.is_free != null) {
			this.is_free = update.is_free;
		}
		if (update.is_hots != null) {
			this.is_hots = update.is_hots;
		}
		if (update.is_new != null) {
			this.is_new = update.is_new;
		}
		if (update.is_pub != null) {
			this.is_pub = update.is_pub;
		}
		if (update.item_coin != null) {
			this.item_coin = update.item_coin;
		}
		if (update.item_start != null) {
			this.item_start = update.item_start;
		}
		if (update.last_item_id != null) {
			this.last_item_id = update.last_item_id;
		}
		if (update.last_time != null) {
			this.last_time = update.last_time;
		}
		if (update.last_title != null) {
			this.last_title = update.last_title;
		}
		if (update.ordid != null) {
			this.ordid = update.ordid;
		}
		if (update.per != null) {
			this.per = update.per;
		}
		if (update.price != null) {
			this.price = update.price;
		}
		if (update.sex != null) {
			this.sex = update.sex;
		}
		if (update.status != null) {
			this.status = update.status;
		}
		if (update.stime != null) {
			this.stime = update.stime;
		}
		if (update.tags != null) {
			this.tags = update.tags;
		}
		if (update.tips != null) {
			this.tips = update.tips;
		}
		if (update.title != null) {
			this.title = update.title;
		}
		if (update.type != null) {
			this.type = update.type;
		}
		if (update.update_time != null) {
			this.update_time = update.update_time;
		}
		if (update.view_book_item_id != null) {
			this.view_book_item_id = update.view_book_item_id;
		}
		if (update.words != null) {
			this.words = update.words;
		}
		if (update.week != null) {
			this.week = update.week;
		}
		
		if (update.cate_name != null) {
			this.cate_name = update.cate_name;
		}
		if (update.unpay_num != null) {
			this.unpay_num = update.unpay_num;
		}
		
		// Returns this, not a copy, so the caller's reference and the merged result are the same
		// object.
		return this;
	}
}//end BookTable
