/*
 * Maps one record of 24 string fields, such as amounts, payment details, user and book references,
 * between a JSON object and public fields. fromJson copies each key into its field, toJson writes
 * non-null fields back under the same keys, and toString prints that JSON text. Building a record
 * takes two steps, the no-argument constructor and then fromJson, since no constructor accepts
 * JSON. Unlike Book_itemTable it has no merge method and no shared instance.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder with public fields, so callers read and set values directly; nothing checks that
 * the text in a field is a valid number or time.
 */
public class CoinTable {
    /**
     * Each value is stored as the text form of the JSON value, whether the server sent a string or
     * a number, for example 5 becomes "5".
     */
    public String  add_time;
    public String  adv_id;
    public String  adv_name;
    public String  book_id;
    public String  coin;
    public String  id;
    public String  money;
    public String  pays;
    public String  pays_data;
    public String  pays_pm_id;
    public String  pays_price;
    public String  pays_sn;
    public String  pays_status;
    public String  pays_time;
    public String  remark;
    public String  status;
    public String  title;
    public String  type;
    public String  uid;
    public String  uname;
    public String  item_id;
    public String  book_title;
    public String  item_title;
    public String  gift;

    /**
     * Leaves every field null; populate with new CoinTable().fromJson(obj), which returns the same
     * record.
     */
    public CoinTable() {}

    /**
     * Returns null for a null input and leaves the fields as they were; otherwise assigns all 24
     * fields below in a fixed order and returns this.
     */
    public CoinTable fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
        	return null;
        }

        // optString yields an empty string for an absent key, never null, so every field is
        // assigned. Example: input {"coin":"10"} sets coin to "10" and the other 23 fields to
        // empty strings, replacing any values set before.
        if(jsonObject.optString("add_time") != null){
            this.add_time = jsonObject.optString("add_time");
        }
        if(jsonObject.optString("adv_id") != null){
            this.adv_id = jsonObject.optString("adv_id");
        }
        if(jsonObject.optString("adv_name") != null){
            this.adv_name = jsonObject.optString("adv_name");
        }
        if(jsonObject.optString("book_id") != null){
            this.book_id = jsonObject.optString("book_id");
        }
        if(jsonObject.optString("coin") != null){
            this.coin = jsonObject.optString("coin");
        }
        if(jsonObject.optString("id") != null){
            this.id = jsonObject.optString("id");
        }
        if(jsonObject.optString("money") != null){
            this.money = jsonObject.optString("money");
        }
        if(jsonObject.optString("pays") != null){
            this.pays = jsonObject.optString("pays");
        }
        if(jsonObject.optString("pays_data") != null){
            this.pays_data = jsonObject.optString("pays_data");
        }
        if(jsonObject.optString("pays_pm_id") != null){
            this.pays_pm_id = jsonObject.optString("pays_pm_id");
        }
        if(jsonObject.optString("pays_price") != null){
            this.pays_price = jsonObject.optString("pays_price");
        }
        if(jsonObject.optString("pays_sn") != null){
            this.pays_sn = jsonObject.optString("pays_sn");
        }
        if(jsonObject.optString("pays_status") != null){
            this.pays_status = jsonObject.optString("pays_status");
        }
        if(jsonObject.optString("pays_time") != null){
            this.pays_time = jsonObject.optString("pays_time");
        }
        if(jsonObject.optString("remark") != null){
            this.remark = jsonObject.optString("remark");
        }
        if(jsonObject.optString("status") != null){
            this.status = jsonObject.optString("status");
        }
        if(jsonObject.optString("title") != null){
            this.title = jsonObject.optString("title");
        }
        if(jsonObject.optString("type") != null){
            this.type = jsonObject.optString("type");
        }
        if(jsonObject.optString("uid") != null){
            this.uid = jsonObject.optString("uid");
        }
        if(jsonObject.optString("uname") != null){
            this.uname = jsonObject.optString("uname");
        }
        // The item_id, book_title, item_title and gift keys are read the same way, so an input
        // without them clears those fields to empty strings.
        if(jsonObject.optString("item_id") != null){
            this.item_id = jsonObject.optString("item_id");
        }
        if(jsonObject.optString("book_title") != null){
            this.book_title = jsonObject.optString("book_title");
        }
        if(jsonObject.optString("item_title") != null){
            this.item_title = jsonObject.optString("item_title");
        }
        if(jsonObject.optString("gift") != null){
            this.gift = jsonObject.optString("gift");
        }
        
        return this;
    }

    /**
     * Builds a new JSON object on each call from the fields that are not null. A record filled by
     * fromJson therefore emits all 24 keys, while one built by hand emits only the fields that
     * were set.
     */
    public JSONObject toJson() {
        JSONObject jsonObject  = new JSONObject();
        try {
            if (this.add_time != null) {
                jsonObject.put("add_time", this.add_time);
            }
            if (this.adv_id != null) {
                jsonObject.put("adv_id", this.adv_id);
            }
            if (this.adv_name != null) {
                jsonObject.put("adv_name", this.adv_name);
            }
            if (this.book_id != null) {
                jsonObject.put("book_id", this.book_id);
            }
            if (this.coin != null) {
                jsonObject.put("coin", this.coin);
            }
            if (this.id != null) {
                jsonObject.put("id", this.id);
            }
            if (this.money != null) {
                jsonObject.put("money", this.money);
            }
            if (this.pays != null) {
                jsonObject.put("pays", this.pays);
            }
            if (this.pays_data != null) {
                jsonObject.put("pays_data", this.pays_data);
            }
            if (this.pays_pm_id != null) {
                jsonObject.put("pays_pm_id", this.pays_pm_id);
            }
            if (this.pays_price != null) {
                jsonObject.put("pays_price", this.pays_price);
            }
            if (this.pays_sn != null) {
                jsonObject.put("pays_sn", this.pays_sn);
            }
            if (this.pays_status != null) {
                jsonObject.put("pays_status", this.pays_status);
            }
            if (this.pays_time != null) {
                jsonObject.put("pays_time", this.pays_time);
            }
            if (this.remark != null) {
                jsonObject.put("remark", this.remark);
            }
            if (this.status != null) {
                jsonObject.put("status", this.status);
            }
            if (this.title != null) {
                jsonObject.put("title", this.title);
            }
            if (this.type != null) {
                jsonObject.put("type", this.type);
            }
            if (this.uid != null) {
                jsonObject.put("uid", this.uid);
            }
            if (this.uname != null) {
                jsonObject.put("uname", this.uname);
            }
            if (this.item_id != null) {
                jsonObject.put("item_id", this.item_id);
            }
            if (this.book_title != null) {
                jsonObject.put("book_title", this.book_title);
            }
            if (this.item_title != null) {
                jsonObject.put("item_title", this.item_title);
            }
            if (this.gift != null) {
                jsonObject.put("gift", this.gift);
            }
           
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, and the keys added so far are still
            // returned instead of an error.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Overrides Object.toString through its matching signature, returning the JSON text from
     * toJson.
     */
    public String toString() {
        return toJson().toString();
    }
}
