/*
 * Maps ten string fields of one record, among them coin, gift, money, rate and os, between a JSON
 * object and public fields. fromJson copies each key into its field and returns this, toJson
 * writes the non-null fields back, and toString prints that JSON.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Coin_itemTable {
    public String  coin;
    public String  gift;
    public String  id;
    public String  keyid;
    public String  money;
    public String  os;
    public String  rate;
    public String  remark;
    public String  status;
    public String  title;

    /**
     * Leaves every field null; fill it by chaining fromJson, as in new
     * Coin_itemTable().fromJson(obj).
     */
    public Coin_itemTable() {}

    /**
     * Returns null for a null input without changing any field; otherwise assigns all ten fields
     * and returns this.
     */
    public Coin_itemTable fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
        	return null;
        }

        // An absent key gives an empty string from optString, not null, so input {"id":"3"} sets
        // id to "3" and the other nine fields to empty strings.
        if(jsonObject.optString("coin") != null){
            this.coin = jsonObject.optString("coin");
        }
        if(jsonObject.optString("gift") != null){
            this.gift = jsonObject.optString("gift");
        }
        if(jsonObject.optString("id") != null){
            this.id = jsonObject.optString("id");
        }
        if(jsonObject.optString("keyid") != null){
            this.keyid = jsonObject.optString("keyid");
        }
        if(jsonObject.optString("money") != null){
            this.money = jsonObject.optString("money");
        }
        if(jsonObject.optString("os") != null){
            this.os = jsonObject.optString("os");
        }
        if(jsonObject.optString("rate") != null){
            this.rate = jsonObject.optString("rate");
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
        
        return this;
    }

    /**
     * Builds a new object each call, skipping null fields; after fromJson all ten keys appear,
     * some with empty strings.
     */
    public JSONObject toJson() {
        JSONObject jsonObject  = new JSONObject();
        try {
            if (this.coin != null) {
                jsonObject.put("coin", this.coin);
            }
            if (this.gift != null) {
                jsonObject.put("gift", this.gift);
            }
            if (this.id != null) {
                jsonObject.put("id", this.id);
            }
            if (this.keyid != null) {
                jsonObject.put("keyid", this.keyid);
            }
            if (this.money != null) {
                jsonObject.put("money", this.money);
            }
            if (this.os != null) {
                jsonObject.put("os", this.os);
            }
            if (this.rate != null) {
                jsonObject.put("rate", this.rate);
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
           
        } catch (JSONException e) {
            // On a JSONException the keys added before it are still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Overrides Object.toString with the JSON text from toJson.
     */
    public String toString() {
        return toJson().toString();
    }
}
