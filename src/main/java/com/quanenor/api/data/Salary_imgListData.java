/*
 * Parses the bg, click and cover strings of one JSONObject and writes them back with toJson. The
 * constructor calls fromJson immediately, and toString prints the rebuilt JSON.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：Salary_imgListData.java<br>
 **/
public class Salary_imgListData
{
    public String bg;                                          // bg

    public String click;                                       // click

    public String cover;                                       // cover

    public Salary_imgListData(JSONObject json)
    {
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return Salary_imgListData
     */
    public Salary_imgListData fromJson(JSONObject json)
    {
        // A null argument returns null before any field is touched, so an object built from null
        // keeps three null fields.
        if(json == null)
        { 
			return null;    
		}
    
		// For a non-null object each field ends up non-null, because optString falls back to an
		// empty string for a missing key and gives the text of numbers.
		if(json.optString("bg") != null)
		{
			bg = json.optString("bg");   			    
		}
        


		if(json.optString("click") != null)
		{
			click = json.optString("click");   			    
		}
        


		if(json.optString("cover") != null)
		{
			cover = json.optString("cover");   			    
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
             // Each non-null field is copied under its own key, and null ones are skipped; an
             // object built from null JSON therefore gives {}.
             if(bg !=null)
			 {
				json.put("bg", bg);   			    
			 }
        


            if(click !=null)
			 {
				json.put("click", click);   			    
			 }
        


            if(cover !=null)
			 {
				json.put("cover", cover);   			    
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
