/*
 * Parses a payload holding two lists, Coin_itemTable rows and Pays_listData entries, plus two
 * point strings, and writes it back with toJson. The constructor calls fromJson, which fills each
 * list from the JSON array of the same key and reads point1 and point2 with optString.
 * coin_item_list is typed, while pays_list is a raw list that toJson casts back to Pays_listData.
 * Lists are only ever appended to, so a second fromJson call adds to the entries already there.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Coin_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：UserCoin_itemData.java<br>
 **/
public class UserCoin_itemData
{
    public ArrayList<Coin_itemTable> coin_item_list = new ArrayList<>();       // coin_item_list (coin_itemTable)

    /**
     * Raw list. Every element must be a Pays_listData, or the cast in toJson throws
     * ClassCastException.
     */
    public ArrayList pays_list = new ArrayList();              // pays_list (pays_listData)

    public String point1;                                      // point1

    public String point2;                                      // point2

    public UserCoin_itemData(JSONObject json)
    {
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return UserCoin_itemData
     */
    public UserCoin_itemData fromJson(JSONObject json)
    {
        // Null input returns null, leaving both lists empty and both points null when called from
        // the constructor.
        if(json == null)
        { 
			return null;    
		}
    
        // If an element of coin_item_list is not a JSON object, getJSONObject throws. Entries
        // before it are kept, later ones are skipped, and pays_list is still parsed in its own try
        // block.
        try 
        {
            JSONArray array = json.optJSONArray("coin_item_list");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Coin_itemTable table = new Coin_itemTable();
                    table.fromJson(array.getJSONObject(i));
                    coin_item_list.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("pays_list");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Pays_listData data = new Pays_listData();
                    // The result of fromJson is ignored, and the entry is added either way.
                    data.fromJson(array.getJSONObject(i));
                    pays_list.add(data);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }
        
		// point1 and point2 are read outside any try block because optString does not throw; a
		// missing key gives an empty string.
		if(json.optString("point1") != null)
		{
			point1 = json.optString("point1");   			    
		}
        


		if(json.optString("point2") != null)
		{
			point2 = json.optString("point2");   			    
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
            JSONArray array = null;
            array = new JSONArray();
            for (int i = 0 ; i < coin_item_list.size() ; i++)
            {
                // The generic list needs no cast, unlike pays_list below.
                array.put(coin_item_list.get(i).toJson());
            }
            json.put("coin_item_list", array);

            array = new JSONArray();
            for (int i = 0 ; i < pays_list.size() ; i++)
            {
                array.put(((Pays_listData)pays_list.get(i)).toJson());
            }
            json.put("pays_list", array);

             // Both arrays are always written, possibly empty, while the point strings appear only
             // when non-null.
             if(point1 !=null)
			 {
				json.put("point1", point1);   			    
			 }
        


            if(point2 !=null)
			 {
				json.put("point2", point2);   			    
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
