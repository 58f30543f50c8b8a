/*
 * Parses the page, perPage and totalPage values from a JSONObject into strings and writes them
 * back with toJson. The constructor calls fromJson at once, and toString prints toJson's result.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：PageInfoData.java<br>
 **/
public class PageInfoData
{
    public String page;                                        // 查询页码

    public String perPage;                                     // 每页行数

    public String totalPage;                                   // 总页数

    public PageInfoData(JSONObject json)
    {
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return PageInfoData
     */
    public PageInfoData fromJson(JSONObject json)
    {
        if(json == null)
        { 
			return null;    
		}
    
		// optString returns an empty string for a missing key and the text form of a number, so a
		// page of 3 is stored as "3". After parsing a non-null object, each of the three fields is
		// non-null.
		if(json.optString("page") != null)
		{
			page = json.optString("page");   			    
		}
        


		if(json.optString("perPage") != null)
		{
			perPage = json.optString("perPage");   			    
		}
        


		if(json.optString("totalPage") != null)
		{
			totalPage = json.optString("totalPage");   			    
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
             // Only non-null fields are written, so an object built from null JSON gives an empty
             // JSONObject.
             if(page !=null)
			 {
				json.put("page", page);   			    
			 }
        


            if(perPage !=null)
			 {
				json.put("perPage", perPage);   			    
			 }
        


            if(totalPage !=null)
			 {
				json.put("totalPage", totalPage);   			    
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
