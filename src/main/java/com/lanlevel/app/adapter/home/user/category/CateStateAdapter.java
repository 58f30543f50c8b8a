/*
 * Shows items as cate-tag cells, appending data through onlyAddAll, which notifies the view. There
 * is no clearing method, so each call adds after the existing items and duplicates stay as
 * separate cells.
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
 * 分类状态adapter
 */

public class CateStateAdapter<T> extends BaseAdapter {

	/**
	 * Final and built empty in the constructor, so getCount works before any data arrives and
	 * returns 0.
	 */
	private final List<T> mDataList;
	private List<Integer> selectedPositionList;
	private final Context mContext;

	public CateStateAdapter(Context context) {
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

		// Every call inflates a new cell, ignoring any recycled convertView.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_tag,
				null);
		//填充控件
		TextView mTextView = (TextView) convertView.findViewById(R.id.item_text);

		//获取当前数据变量
		T data = mDataList.get(position);
		// Non-String items are skipped, so their cell shows the layout's default text.
		if (data instanceof String) {
			mTextView.setText((String) data);
		}

		return convertView;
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
