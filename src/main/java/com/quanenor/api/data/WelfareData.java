/*
 * Parses four strings (charge, share, sign and welfare) from a JSONObject and writes them back
 * under the same keys. The constructor calls fromJson at once, and toJson and toString turn the
 * current fields back into JSON. Values stay as the text optString returns, so numbers or booleans
 * arrive as their string form, such as 10 becoming "10".
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：WelfareData.java<br>
 **/
public class WelfareData
{
    public String charge;                                      // charge
    public String share;                                       // share
    public String sign;                                        // sign
    public String welfare;                                     // welfare

    public WelfareData(JSONObject json)
    {
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return WelfareData
     */
    public WelfareData fromJson(JSONObject json)
    {
        // With null input the method returns null before touching any field, so an object
        // constructed from null keeps all four fields null.
        if(json == null)
        { 
			return null;    
		}
    
		// A missing key still sets the field, to an empty string, because optString returns that
		// for absent keys.
		if(json.optString("charge") != null)
		{
			charge = json.optString("charge");   			    
		}
        


		if(json.optString("share") != null)
		{
			share = json.optString("share");   			    
		}
        


		if(json.optString("sign") != null)
		{
			sign = json.optString("sign");   			    
		}
        


		if(json.optString("welfare") != null)
		{
			welfare = json.optString("welfare");   			    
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
             // Null fields are skipped; for example, an object built from null JSON gives {}.
             if(charge !=null)
			 {
				json.put("charge", charge);   			    
			 }
        


            if(share !=null)
			 {
				json.put("share", share);   			    
			 }
        


            if(sign !=null)
			 {
				json.put("sign", sign);   			    
			 }
        


            if(welfare !=null)
			 {
				json.put("welfare", welfare);   			    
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
