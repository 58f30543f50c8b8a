/*
 * Binds Book_cateTable rows into channel cells with a cover image, a name and a background layout,
 * reusing cells through a ViewHolder kept in the view tag. The background colour depends only on
 * the position, so the colour pattern follows list order and not the data. A null list counts as
 * zero rows.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

/**
 * 栏目热销adapter
 */

public class ChannelBookAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so changes the caller makes show after notifyDataSetChanged.
	 */
	private ArrayList<Book_cateTable> mRecommendBooks;
	private Context mContext;

	public ChannelBookAdapter(Context context,
                              ArrayList<Book_cateTable> recommendBooks) {
		mRecommendBooks = recommendBooks;
		mContext = context;
	}

	class ViewHolder {

		ImageView ivBookPic;

		TextView tvBookName;

		LinearLayout llBg;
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
		return mRecommendBooks.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		View view = null;
		// A new cell is inflated only when no recycled view is offered; otherwise the cached
		// holder is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_novel_book_channel, null);
			viewHolder.ivBookPic = (ImageView) view
					.findViewById(R.id.iv_book_pic);
			viewHolder.tvBookName = (TextView) view
					.findViewById(R.id.tv_book_name);
			viewHolder.llBg = (LinearLayout) view
					.findViewById(R.id.ll_bg);
			view.setTag(viewHolder);
		} else {
			view = convertView;

			viewHolder = (ViewHolder) convertView.getTag();
		}
		// An empty image path clears the view so a recycled cell drops the earlier cover.
		if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
			ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).img);
		} else {
			viewHolder.ivBookPic.setImageDrawable(null);
		}
		viewHolder.tvBookName.setText(mRecommendBooks.get(position).name);
		//填充背景色
		if ((position / 2) % 2 == 0) {
			// Rows 0 and 1 get bookstore_bg, rows 2 and 3 white, then rows 4 and 5 bookstore_bg
			// again, so colours alternate in pairs.
			viewHolder.llBg.setBackgroundResource(R.color.bookstore_bg);
		} else {
			// Integer division drives the choice: position 3 gives 3 / 2 = 1 and 1 % 2 = 1,
			// landing here, while position 5 gives 2 and 0, taking the bookstore_bg branch. Both
			// branches set a background, so a recycled cell never keeps its old colour.
			viewHolder.llBg.setBackgroundResource(R.color.white);
		}
		return view;
	}

}
