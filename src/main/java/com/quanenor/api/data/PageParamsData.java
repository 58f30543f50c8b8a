/*
 * Collects ordering and paging values that callers assign directly and turns them into a
 * JSONObject. There is no fromJson, so data only flows outward, through toJson and toString.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：PageParamsData.java<br>
 **/
public class PageParamsData
{
    public String order;                                       // 排序

    public String order_by;                                    // 排序字段

    public String page;                                        // 当前页码

    public String perPage;                                     // 每页行数

    public PageParamsData()
    {
        super();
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
             // Fields left null are omitted. A caller that sets only page = "2" gets {"page":"2"},
             // with order, order_by and perPage absent.
             if(order !=null)
			 {
				json.put("order", order);   			    
			 }
        


            if(order_by !=null)
			 {
				json.put("order_by", order_by);   			    
			 }
        


            if(page !=null)
			 {
				json.put("page", page);   			    
			 }
        


            if(perPage !=null)
			 {
				json.put("perPage", perPage);   			    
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
