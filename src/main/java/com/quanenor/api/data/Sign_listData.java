/*
 * Holds one entry of a sign-in list as strings: day, week, is_sign, is_today, score and num.
 * fromJson copies these six keys from a JSONObject, and toJson writes the same six back, skipping
 * null ones. The no-argument constructor leaves everything null until fromJson is called, and
 * toString prints toJson's result.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：Sign_listData.java<br>
 **/
public class Sign_listData
{    
	public String day;                                         // 天
    public String is_sign;                                     // 是否已签到
    public String is_today;                                    // 是否是今日
    public String score;                                       // 签到获点
    public String week;                                        // 星期
    public String isVisible;   								   
    public String num;                                         // 累计签到
    public Sign_listData()
    {
        super();
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return Sign_listData
     */
    public Sign_listData fromJson(JSONObject json)
    {
        // Returning null on null input leaves any earlier values in place, so a reused object is
        // not reset.
        if(json == null)
        { 
			return null;    
		}
    
		if(json.optString("day") != null)
		{
			day = json.optString("day");   			    
		}
        


		// The flag comes through as text: a JSON true becomes "true" and 1 becomes "1", and
		// nothing here turns it into a boolean. is_today is read the same way.
		if(json.optString("is_sign") != null)
		{
			is_sign = json.optString("is_sign");   			    
		}
        


		if(json.optString("is_today") != null)
		{
			is_today = json.optString("is_today");   			    
		}
        


		if(json.optString("score") != null)
		{
			// A numeric score such as 5 is stored as "5", and a missing key gives an empty string.
			score = json.optString("score");   			    
		}
        


		if(json.optString("week") != null)
		{
			week = json.optString("week");   			    
		}
		// Like the five fields above, num becomes an empty string if the key is missing and is
		// overwritten on every non-null parse.
		if(json.optString("num") != null)
		{
			num = json.optString("num");   			    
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
             // Only the six parsed keys can appear in the output, each only when its field is
             // non-null.
             if(day !=null)
			 {
				json.put("day", day);   			    
			 }
        


            if(is_sign !=null)
			 {
				json.put("is_sign", is_sign);   			    
			 }
        


            if(is_today !=null)
			 {
				json.put("is_today", is_today);   			    
			 }
        


            if(score !=null)
			 {
				json.put("score", score);   			    
			 }
        


            if(week !=null)
			 {
				json.put("week", week);   			    
			 }
        
            if(num !=null)
			 {
				json.put("num", num);   			    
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
