/*
 * Holds one parsed payload and can turn it back into JSON. The payload has three lists of
 * Ad_appTable rows, three lists of Book_cateTable rows and five Index_bookData sections. The
 * constructor hands the JSONObject to fromJson, which fills each list from the JSON array of the
 * same key and builds each section from the nested object of the same key. toJson rebuilds an
 * object with the same eleven keys, and toString prints it. Lists are filled in place and never
 * cleared, so a second fromJson call appends to them, while the five sections are replaced.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>包名</b>：com.quanenor.api.data<br>
 * <b>文件名</b>：IndexIndexData.java<br>
 **/
public class IndexIndexData
{
    /**
     * Raw list. toJson casts every element to Ad_appTable, so any other type put here makes toJson
     * throw ClassCastException; ad_list2 and ad_list3 follow the same rule.
     */
    public ArrayList ad_list1 = new ArrayList();               // ad列表1 (ad_appTable)

    public ArrayList ad_list2 = new ArrayList();               // ad列表2 (ad_appTable)

    public ArrayList ad_list3 = new ArrayList();               // ad列表3 (ad_appTable)

    /**
     * Raw list that toJson reads back as Book_cateTable; the same cast rule applies to cat2 and
     * cat3.
     */
    public ArrayList cat1 = new ArrayList();                   // cat1 (book_cateTable)

    public ArrayList cat2 = new ArrayList();                   // cat2 (book_cateTable)

    public ArrayList cat3 = new ArrayList();                   // cat3 (book_cateTable)

    /**
     * fromJson sets this for any non-null input, even when the key is absent, because
     * optJSONObject then passes null into the Index_bookData constructor. It stays null only when
     * the constructor was given null; the other four sections behave the same.
     */
    public Index_bookData best_list;                           // best_list

    public Index_bookData main_list;                           // main_list

    public Index_bookData hots_list;                           // hots_list

    public Index_bookData changxiao_list;                      // changxiao_list

    public Index_bookData like_list;                           // like_list

    public IndexIndexData(JSONObject json)
    {
         // The returned object is ignored. With null input fromJson returns early, so every
         // section field stays null and every list stays empty.
         fromJson(json);
    }

    /**
     * <pre><b>描述</b>：从json中解析<br></pre>
     * @param json
     * @return IndexIndexData
     */
    public IndexIndexData fromJson(JSONObject json)
    {
        // A null input leaves the object unchanged and returns null instead of this, so callers
        // that chain on the result must check it.
        if(json == null)
        { 
			return null;    
		}
    
        // Each list has its own try block. If element 2 of ad_list1 is not an object,
        // getJSONObject throws: elements 0 and 1 stay in the list, the rest of ad_list1 is
        // skipped, and parsing moves on to ad_list2.
        try 
        {
            // optJSONArray gives null when the key is missing or holds something other than an
            // array, so the list is left as it was.
            JSONArray array = json.optJSONArray("ad_list1");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Ad_appTable table = new Ad_appTable();
                    // The return value of fromJson is not checked, and the row is added to the
                    // list whatever it returns.
                    table.fromJson(array.getJSONObject(i));
                    ad_list1.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("ad_list2");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Ad_appTable table = new Ad_appTable();
                    table.fromJson(array.getJSONObject(i));
                    ad_list2.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("ad_list3");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Ad_appTable table = new Ad_appTable();
                    table.fromJson(array.getJSONObject(i));
                    ad_list3.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("cat1");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Book_cateTable table = new Book_cateTable();
                    table.fromJson(array.getJSONObject(i));
                    cat1.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("cat2");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Book_cateTable table = new Book_cateTable();
                    table.fromJson(array.getJSONObject(i));
                    cat2.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }

        try 
        {
            JSONArray array = json.optJSONArray("cat3");
            if (array != null)
            {
                for (int i = 0 ; i < array.length() ; i++)
                {
                    Book_cateTable table = new Book_cateTable();
                    table.fromJson(array.getJSONObject(i));
                    cat3.add(table);
                }
            }
        } 
        catch (JSONException e) 
        {
              e.printStackTrace();
        }
        
        // No try block is needed here because optJSONObject does not throw. A missing or
        // non-object key gives null, which is passed to Index_bookData as is.
        best_list = new Index_bookData(json.optJSONObject("best_list"));          
        main_list = new Index_bookData(json.optJSONObject("main_list"));          
        hots_list = new Index_bookData(json.optJSONObject("hots_list"));          
        changxiao_list = new Index_bookData(json.optJSONObject("changxiao_list"));          
        like_list = new Index_bookData(json.optJSONObject("like_list"));          
        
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
            // A fresh JSONArray is built for each key, so every list is written even when empty;
            // for example, an empty ad_list1 becomes "ad_list1": [].
            JSONArray array = null;
            array = new JSONArray();
            for (int i = 0 ; i < ad_list1.size() ; i++)
            {
                array.put(((Ad_appTable)ad_list1.get(i)).toJson());
            }
            json.put("ad_list1", array);

            array = new JSONArray();
            for (int i = 0 ; i < ad_list2.size() ; i++)
            {
                array.put(((Ad_appTable)ad_list2.get(i)).toJson());
            }
            json.put("ad_list2", array);

            array = new JSONArray();
            for (int i = 0 ; i < ad_list3.size() ; i++)
            {
                array.put(((Ad_appTable)ad_list3.get(i)).toJson());
            }
            json.put("ad_list3", array);

            array = new JSONArray();
            for (int i = 0 ; i < cat1.size() ; i++)
            {
                array.put(((Book_cateTable)cat1.get(i)).toJson());
            }
            json.put("cat1", array);

            array = new JSONArray();
            for (int i = 0 ; i < cat2.size() ; i++)
            {
                array.put(((Book_cateTable)cat2.get(i)).toJson());
            }
            json.put("cat2", array);

            array = new JSONArray();
            for (int i = 0 ; i < cat3.size() ; i++)
            {
                array.put(((Book_cateTable)cat3.get(i)).toJson());
            }
            json.put("cat3", array);

			 // Sections are written only when non-null, so an object built from null JSON produces
			 // just the six array keys.
			 if(best_list !=null)
			 {
				json.put("best_list", best_list.toJson());   			    
			 }
        


			 if(main_list !=null)
			 {
				json.put("main_list", main_list.toJson());   			    
			 }
        


			 if(hots_list !=null)
			 {
				json.put("hots_list", hots_list.toJson());   			    
			 }
        


			 if(changxiao_list !=null)
			 {
				json.put("changxiao_list", changxiao_list.toJson());   			    
			 }
        


			 if(like_list !=null)
			 {
				json.put("like_list", like_list.toJson());   			    
			 }
        

         }
         catch (JSONException e)
         {
             // A JSONException here skips the remaining puts, but the keys already added are still
             // returned.
             e.printStackTrace();
         }
         return json;
    }
    
    public String toString()
    {
        // Serialises the current state on each call, so the result reflects any list changes made
        // after parsing.
        return toJson().toString();
    }
}
