/*
 * Feeds a ListView-style widget from a list of TrendModel entries. getView inflates
 * item_layout_novel_homepage_trend only when no recycled view is offered and caches its user, book
 * and time views in a ViewHolder tagged on the row. On every call it then shows or hides the row's
 * bottom view according to a flag fixed at construction.
 */
package com.lanlevel.app.adapter.home.user.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.TrendModel;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class TrendListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Set only in the constructor, so every row of one adapter instance gets the same bottom-view
	 * visibility.
	 */
	private boolean isShowLine;

	public TrendListAdapter(Context context, ArrayList trendModels,
			boolean isShowLine) {
		this.mContext = context;
		this.trendModels = trendModels;
		this.isShowLine = isShowLine;
	}

	private ArrayList<TrendModel> trendModels;

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is not reached for any row.
		return trendModels != null ? trendModels.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return trendModels.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position, so it changes when earlier entries are inserted or removed.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_layout_novel_homepage_trend, null);
			holder.ivUserHead = (ImageView) convertView
					.findViewById(R.id.iv_user_head);
			holder.tvUserName = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.tvCommentBook = (TextView) convertView
					.findViewById(R.id.tv_comment_book);
			holder.tvTrendTime = (TextView) convertView
					.findViewById(R.id.tv_trend_time);
			holder.tvTrendContent = (TextView) convertView
					.findViewById(R.id.tv_trend_content);
			holder.ivBookImg = (ImageView) convertView
					.findViewById(R.id.iv_book_pic);
			holder.tvBookTitle = (TextView) convertView
					.findViewById(R.id.tv_book_title);
			holder.tvBookAuthor = (TextView) convertView
					.findViewById(R.id.tv_book_author);
			holder.viewBottom = convertView
					.findViewById(R.id.view_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Applied after the holder is found, on both new and recycled rows. A recycled row
		// therefore never keeps a stale visibility. GONE, unlike INVISIBLE, also removes the
		// view's space from the row.
		if (isShowLine) {
			holder.viewBottom.setVisibility(View.VISIBLE);
		} else {
			holder.viewBottom.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView ivUserHead, ivBookImg;
		TextView tvUserName, tvCommentBook, tvTrendTime, tvTrendContent,
				tvBookTitle, tvBookAuthor;
		View viewBottom;
	}
}
