/*
 * Turns a JSONObject holding four arrays (end_array, free_array, order_array and words_array) into
 * four lists of Cate_text_arrayData. toJson rebuilds the same four arrays. The constructor calls
 * fromJson, which handles each array in its own try block, so a bad element in one array does not
 * stop the others. Each element is created with the no-argument constructor and filled by its own
 * fromJson. All four lists are raw ArrayLists that toJson casts back to Cate_text_arrayData, and
 * every fromJson call appends to them without clearing.
 */
package com.quanenor.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：Where_arrayData.java<br>
 **/
public class Where_arrayData
{
    /**
     * Raw list. toJson casts each element to Cate_text_arrayData, so any other type added here
     * makes toJson throw ClassCastException; the same holds for the other three lists.
     */
    public ArrayList end_array = new ArrayList();              // end_array (cate_text_arrayData)

    public ArrayList free_array = new ArrayList();             // free_array (cate_text_arrayData)

    public ArrayList order_array = new ArrayList();            // order_array (cate_text_arrayData)

    public ArrayList words_array = new ArrayList();            // words_array (cate_text_arrayData)

    public Where_arrayData(JSONObject json)
    {
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return Where_arrayData
     */
    public Where_arrayData fromJson(JSONObject json)
    {
        // A null input returns null and, when reached from the constructor, leaves all four lists
        // empty.
        if(json == null)
        { 
			return null;    
		}
    
        // For example, if end_array is [{...}, 5, {...}], the first element is added,
        // getJSONObject throws on 5, and the third element is never read. Parsing then continues
        // with free_array.
        try 
        {
            // A missing key or a non-array value gives null here, which leaves end_array empty
            // instead of throwing.
            JSONArray array = json.optJSONArray("end_array");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Cate_text_arrayData data = new Cate_text_arrayData();
                    // The return value of fromJson is not checked, so the element is added even if
                    // it returned null.
                    data.fromJson(array.getJSONObject(i));
                    end_array.add(data);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("free_array");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Cate_text_arrayData data = new Cate_text_arrayData();
                    data.fromJson(array.getJSONObject(i));
                    free_array.add(data);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("order_array");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Cate_text_arrayData data = new Cate_text_arrayData();
                    data.fromJson(array.getJSONObject(i));
                    order_array.add(data);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("words_array");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Cate_text_arrayData data = new Cate_text_arrayData();
                    data.fromJson(array.getJSONObject(i));
                    words_array.add(data);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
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
            // Each key gets a new JSONArray, so all four keys are always present in the output, as
            // [] when a list is empty.
            JSONArray array = null;
            array = new JSONArray();
            for (int i = 0 ; i < end_array.size() ; i++)
            {
                // Elements are written in list order, so parsing followed by toJson keeps the
                // order of the parsed elements.
                array.put(((Cate_text_arrayData)end_array.get(i)).toJson());
            }
            json.put("end_array", array);

            array = new JSONArray();
            for (int i = 0 ; i < free_array.size() ; i++)
            {
                array.put(((Cate_text_arrayData)free_array.get(i)).toJson());
            }
            json.put("free_array", array);

            array = new JSONArray();
            for (int i = 0 ; i < order_array.size() ; i++)
            {
                array.put(((Cate_text_arrayData)order_array.get(i)).toJson());
            }
            json.put("order_array", array);

            array = new JSONArray();
            for (int i = 0 ; i < words_array.size() ; i++)
            {
                array.put(((Cate_text_arrayData)words_array.get(i)).toJson());
            }
            json.put("words_array", array);

         }
         catch (JSONException e)
         {
             // A failure here skips the remaining puts, but any keys already put are still
             // returned.
             e.printStackTrace();
         }
         return json;
    }
    
    public String toString()
    {
        // Rebuilds the JSON on every call, reflecting the lists as they are now.
        return toJson().toString();
    }
}
