/*
 * Maps one message record of eleven string fields, among them sender and receiver ids and names,
 * title, info and read flag, between a JSON object and public fields. fromJson copies each key
 * into its field and returns this, toJson writes the non-null fields back under the same keys, and
 * toString prints that JSON text.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTable {
    public String  add_time;
    public String  add_time_text;//发布时间
    public String  from_uid;
    public String  from_uname;
    public String  id;
    public String  info;//简介
    public String  is_read;
    public String  status;//状态
    public String  title;//标题
    public String  to_uid;
    public String  to_uname;

    /**
     * Leaves every field null; fill it with new MessageTable().fromJson(obj), which returns the
     * same record.
     */
    public MessageTable() {}

    /**
     * Returns null for a null input without changing any field; otherwise assigns all eleven
     * fields and returns this.
     */
    public MessageTable fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
        	return null;
        }

        // optString yields an empty string for an absent key, never null, so every field is
        // assigned. Example: input {"title":"Hi"} sets title to "Hi" and the other ten fields to
        // empty strings.
        if(jsonObject.optString("add_time") != null){
            this.add_time = jsonObject.optString("add_time");
        }
        if(jsonObject.optString("add_time_text") != null){
            this.add_time_text = jsonObject.optString("add_time_text");
        }
        if(jsonObject.optString("from_uid") != null){
            this.from_uid = jsonObject.optString("from_uid");
        }
        if(jsonObject.optString("from_uname") != null){
            this.from_uname = jsonObject.optString("from_uname");
        }
        if(jsonObject.optString("id") != null){
            this.id = jsonObject.optString("id");
        }
        if(jsonObject.optString("info") != null){
            this.info = jsonObject.optString("info");
        }
        if(jsonObject.optString("is_read") != null){
            this.is_read = jsonObject.optString("is_read");
        }
        if(jsonObject.optString("status") != null){
            this.status = jsonObject.optString("status");
        }
        if(jsonObject.optString("title") != null){
            this.title = jsonObject.optString("title");
        }
        if(jsonObject.optString("to_uid") != null){
            this.to_uid = jsonObject.optString("to_uid");
        }
        if(jsonObject.optString("to_uname") != null){
            this.to_uname = jsonObject.optString("to_uname");
        }
        
        return this;
    }

    /**
     * Builds a new object on each call from the non-null fields only; a record filled by fromJson
     * emits all eleven keys.
     */
    public JSONObject toJson() {
        JSONObject jsonObject  = new JSONObject();
        try {
            if (this.add_time != null) {
                jsonObject.put("add_time", this.add_time);
            }
            if (this.add_time_text != null) {
                jsonObject.put("add_time_text", this.add_time_text);
            }
            if (this.from_uid != null) {
                jsonObject.put("from_uid", this.from_uid);
            }
            if (this.from_uname != null) {
                jsonObject.put("from_uname", this.from_uname);
            }
            if (this.id != null) {
                jsonObject.put("id", this.id);
            }
            if (this.info != null) {
                jsonObject.put("info", this.info);
            }
            if (this.is_read != null) {
                jsonObject.put("is_read", this.is_read);
            }
            if (this.status != null) {
                jsonObject.put("status", this.status);
            }
            if (this.title != null) {
                jsonObject.put("title", this.title);
            }
            if (this.to_uid != null) {
                jsonObject.put("to_uid", this.to_uid);
            }
            if (this.to_uname != null) {
                jsonObject.put("to_uname", this.to_uname);
            }
           
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, and the keys already added are still
            // returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Overrides Object.toString with the JSON text from toJson, so printing a message shows its
     * non-null fields.
     */
    public String toString() {
        return toJson().toString();
    }
}
