/*
 * Binds Text_arrayData entries into header cells that hold a single image, reusing cells through a
 * ViewHolder kept in the view tag. The caller's list is held by reference and a null list counts
 * as zero rows.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanenor.api.data.Text_arrayData;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

/**
 * 顶部栏的adapter
 */

public class CateHeadAdapter extends BaseAdapter {

	private ArrayList<Text_arrayData> mRecommendBooks;
	private Context mContext;

	public CateHeadAdapter(Context context,
                           ArrayList<Text_arrayData> recommendBooks) {
		mRecommendBooks = recommendBooks;
		mContext = context;
	}

	/**
	 * Holds only the image view, which is looked up by the iv_rank id.
	 */
	class ViewHolder {

		ImageView ivCate;

	}

	@Override
	public int getCount() {
		if (mRecommendBooks != null) {
			return mRecommendBooks.size();
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// No null check here: with a null list, getCount returns 0, so a list view does not
		// request items.
		return mRecommendBooks.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		View view = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A new cell is inflated only when no recycled view is offered.
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_layout_novel_cate_head, null);
			viewHolder.ivCate = (ImageView) view.findViewById(R.id.iv_rank);
			view.setTag(viewHolder);
		} else {
			view = convertView;

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An empty img clears the image so a recycled cell does not keep the picture of the entry
		// it showed before.
		if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
			ImageUtil.loadImage(viewHolder.ivCate, mRecommendBooks.get(position).img);
		} else {
			viewHolder.ivCate.setImageDrawable(null);
		}

		return view;
	}

}
