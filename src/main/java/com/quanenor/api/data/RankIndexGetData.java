/*
 * Splits one JSONObject into five Index_bookData sections keyed bests, ends, favs, hots and news.
 * It rebuilds that object through each section's own toJson. The constructor calls fromJson, and
 * toString prints toJson's result. The sections are independent of one another, and their contents
 * are parsed and written by Index_bookData.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：RankIndexGetData.java<br>
 **/
public class RankIndexGetData
{
    public Index_bookData bests;                               // bests

    public Index_bookData ends;                                // ends

    public Index_bookData favs;                                // favs

    public Index_bookData hots;                                // hots

    public Index_bookData news;                                // news

    public RankIndexGetData(JSONObject json)
    {
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return RankIndexGetData
     */
    public RankIndexGetData fromJson(JSONObject json)
    {
        if(json == null)
        { 
			return null;    
		}
    
        // Every section is constructed even when its key is missing, because optJSONObject gives
        // null and that null is handed to the Index_bookData constructor. No JSONException can
        // arise here, so there is no try block.
        bests = new Index_bookData(json.optJSONObject("bests"));          
        ends = new Index_bookData(json.optJSONObject("ends"));          
        favs = new Index_bookData(json.optJSONObject("favs"));          
        hots = new Index_bookData(json.optJSONObject("hots"));          
        news = new Index_bookData(json.optJSONObject("news"));          
        
        return this;
    }
     
    /**
     * <pre><b>描述</b>：写入json<br></pre>
     * @return JSONObject
     */
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
			 // These null checks take effect only when the constructor was given null JSON. In
			 // that case all five are skipped and toJson returns an empty object.
			 if(bests !=null)
			 {
				json.put("bests", bests.toJson());   			    
			 }
        


			 if(ends !=null)
			 {
				json.put("ends", ends.toJson());   			    
			 }
        


			 if(favs !=null)
			 {
				json.put("favs", favs.toJson());   			    
			 }
        


			 if(hots !=null)
			 {
				json.put("hots", hots.toJson());   			    
			 }
        


			 if(news !=null)
			 {
				json.put("news", news.toJson());   			    
			 }
        

         }
         catch (JSONException e)
         {
             e.printStackTrace();
         }
         return json;
    }
    
    public String toString()
    {
        return toJson().toString();
    }
}
