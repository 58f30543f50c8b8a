/*
 * Holds a growable list of hot-search entries and shows each one as a text tag. Items enter only
 * through onlyAddAll or clearAndAddAll. Both of these end with notifyDataSetChanged so the view
 * redraws, and getView sets text only for String items.
 */
package com.lanlevel.app.adapter.home.user.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

public class HotSearchAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;
    private List<Integer> selectedPositionList;

    public HotSearchAdapter(Context context) {
        this.mContext = context;
        mDataList=new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is discarded, so no recycled
        // state carries over between rows.
        convertView= LayoutInflater.from(mContext).inflate(R.layout.item_search_tag,null);
        TextView itemText = (TextView) convertView.findViewById(R.id.item_text);
        T t=mDataList.get(position);
        // Items that are not Strings keep the layout's default text.
        if(t instanceof String){
            itemText.setText((String)t);
        }
        return convertView;
    }

    /**
     * Appends to the end without any duplicate check, so adding the same list twice shows each
     * entry twice; a null list throws from ArrayList.addAll before any notify.
     */
    public void onlyAddAll(List list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the current items with the given ones.
     */
    public void clearAndAddAll(List list){
        mDataList.clear();
        onlyAddAll(list);
    }


}
