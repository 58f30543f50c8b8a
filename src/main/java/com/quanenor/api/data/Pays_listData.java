/*
 * Holds the img, pays and title strings of one JSONObject and writes them back with toJson. The
 * no-argument constructor leaves all fields null until the caller runs fromJson. UserCoin_itemData
 * does this for each element of its pays_list array.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：Pays_listData.java<br>
 **/
public class Pays_listData
{
    public String img;                                         // img

    public String pays;                                        // pays

    public String title;                                       // title

    public Pays_listData()
    {
        super();
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return Pays_listData
     */
    public Pays_listData fromJson(JSONObject json)
    {
        // On null it returns null and leaves the fields untouched, so a previously parsed object
        // keeps its values.
        if(json == null)
        { 
			return null;    
		}
    
		// optString turns a missing key into an empty string and a number into its text; for
		// example, a pays of 30 is stored as "30".
		if(json.optString("img") != null)
		{
			img = json.optString("img");   			    
		}
        


		if(json.optString("pays") != null)
		{
			pays = json.optString("pays");   			    
		}
        


		if(json.optString("title") != null)
		{
			title = json.optString("title");   			    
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
             // A field is written only if it is non-null, so an object that was never parsed gives
             // an empty JSONObject.
             if(img !=null)
			 {
				json.put("img", img);   			    
			 }
        


            if(pays !=null)
			 {
				json.put("pays", pays);   			    
			 }
        


            if(title !=null)
			 {
				json.put("title", title);   			    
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
