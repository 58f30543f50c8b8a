/*
 * Reads four flag-like values from a JSONObject and keeps each as a String, exactly as optString
 * renders it. toJson writes them back under the same keys. The constructor runs fromJson at once,
 * and toString returns toJson's text. No field is converted to a boolean here, so callers compare
 * the strings themselves.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：PublicSettingsData.java<br>
 **/
public class PublicSettingsData
{
    public String app_outer_website_on;                        // 外部网站开放

    public String is_android_review;                           // android版是否审核中

    public String is_china;                                    // 是否为中国

    public String is_ios_review;                               // ios版是否审核中

    public PublicSettingsData(JSONObject json)
    {
         // With null input fromJson returns early, so all four fields stay null and toJson then
         // leaves them out.
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return PublicSettingsData
     */
    public PublicSettingsData fromJson(JSONObject json)
    {
        if(json == null)
        { 
			return null;    
		}
    
		// Whatever type the value has in JSON, optString gives text: true becomes "true" and 1
		// becomes "1". Callers must match whichever form the JSON carries, and a missing key
		// becomes an empty string.
		if(json.optString("app_outer_website_on") != null)
		{
			app_outer_website_on = json.optString("app_outer_website_on");   			    
		}
        


		if(json.optString("is_android_review") != null)
		{
			is_android_review = json.optString("is_android_review");   			    
		}
        


		if(json.optString("is_china") != null)
		{
			is_china = json.optString("is_china");   			    
		}
        


		if(json.optString("is_ios_review") != null)
		{
			is_ios_review = json.optString("is_ios_review");   			    
		}
        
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
             // Null fields are left out, so the output may have fewer than four keys.
             if(app_outer_website_on !=null)
			 {
				json.put("app_outer_website_on", app_outer_website_on);   			    
			 }
        


            if(is_android_review !=null)
			 {
				json.put("is_android_review", is_android_review);   			    
			 }
        


            if(is_china !=null)
			 {
				json.put("is_china", is_china);   			    
			 }
        


            if(is_ios_review !=null)
			 {
				json.put("is_ios_review", is_ios_review);   			    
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
