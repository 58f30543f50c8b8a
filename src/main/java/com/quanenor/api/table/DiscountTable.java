/*
 * Holds three double values read from JSON under the keys all, forty and hundred, and writes them
 * back. Fields start at 0.0, and zero doubles as unset in both directions.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountTable {
    public double  all;
    public double  forty;
    public double  hundred;

    /**
     * Only constructor, so a JSONObject is required; passing null leaves all three fields at 0.0.
     */
    public DiscountTable(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * A missing or non-numeric key reads as 0, so such a field stays unset. A real 0 leaves the
     * field at 0.0.
     */
    public DiscountTable fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
        	return null;
        }

        if(jsonObject.optDouble("all", 0) != 0){
            this.all = jsonObject.optDouble("all");
        }
        if(jsonObject.optDouble("forty", 0) != 0){
            this.forty = jsonObject.optDouble("forty");
        }
        if(jsonObject.optDouble("hundred", 0) != 0){
            this.hundred = jsonObject.optDouble("hundred");
        }
        
        return this;
    }

    /**
     * Skips zero fields, so a true 0 and an absent key both produce no key. Example: all 0.8 with
     * forty and hundred at 0 yields {"all":0.8}.
     */
    public JSONObject toJson() {
        JSONObject jsonObject  = new JSONObject();
        try {
            if (this.all != 0) {
                jsonObject.put("all", this.all);
            }
            if (this.forty != 0) {
                jsonObject.put("forty", this.forty);
            }
            if (this.hundred != 0) {
                jsonObject.put("hundred", this.hundred);
            }
           
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String toString() {
        return toJson().toString();
    }
}
