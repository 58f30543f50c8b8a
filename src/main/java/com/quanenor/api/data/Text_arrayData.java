/*
 * Carries the img, name and type strings of one JSON element, parsed by fromJson and written back
 * by toJson. The no-argument constructor leaves all three null until fromJson runs, and toString
 * prints the rebuilt JSON.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：Text_arrayData.java<br>
 **/
public class Text_arrayData
{
    public String img;                                         // img

    public String name;                                        // name

    public String type;                                        // type

    public Text_arrayData()
    {
        super();
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return Text_arrayData
     */
    public Text_arrayData fromJson(JSONObject json)
    {
        // A null input returns null and keeps the current field values.
        if(json == null)
        { 
			return null;    
		}
    
		// optString yields an empty string for an absent key, so after parsing a non-null object
		// every field is non-null and toJson writes all three keys.
		if(json.optString("img") != null)
		{
			img = json.optString("img");   			    
		}
        


		if(json.optString("name") != null)
		{
			name = json.optString("name");   			    
		}
        


		if(json.optString("type") != null)
		{
			type = json.optString("type");   			    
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
             // Null fields are skipped, so an object that was never parsed gives {}.
             if(img !=null)
			 {
				json.put("img", img);   			    
			 }
        


            if(name !=null)
			 {
				json.put("name", name);   			    
			 }
        


            if(type !=null)
			 {
				json.put("type", type);   			    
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
