/*
 * Shows adapter-owned items as selected-tag cells, filled only through clearAndAddAll or
 * onlyAddAll, both of which trigger a redraw. Every getView call inflates a new cell, and only
 * String items get their text set.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

/**
 * 分类标签adapter
 */

public class CateAllAdapter<T> extends BaseAdapter {
	/**
	 * Final and created in the constructor, so it is never null; callers' lists are copied in
	 * element by element rather than kept.
	 */
	private final List<T> mDataList;
	private List<Integer> selectedPositionList;
	private final Context mContext;

	public CateAllAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selected_tag,
				null);
		//填充控件
		TextView mTextView = (TextView) convertView.findViewById(R.id.item_text);

		//获取当前数据变量
		T data = mDataList.get(position);

		// Items of any other type leave the TextView with the layout's default text.
		if (data instanceof String) {
			mTextView.setText((String) data);
		}

		return convertView;
	}

	/**
	 * 清空并且添加所有
	 * @param list
	 */
	public void clearAndAddAll(List<T> list) {
		// Clearing first makes this a replace; an empty list leaves the adapter empty and still
		// notifies, while a null list throws from addAll.
		mDataList.clear();
		onlyAddAll(list);
	}

	/**
	 * 仅仅添加数据
	 * @param list
	 */
	public void onlyAddAll(List<T> list) {
		mDataList.addAll(list);
		notifyDataSetChanged();
	}

}
