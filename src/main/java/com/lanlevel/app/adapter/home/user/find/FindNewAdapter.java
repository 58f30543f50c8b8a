/*
 * Shows a list of BookTable entries in a RecyclerView, one row per book, with its cover image,
 * title and abstract. onCreateViewHolder inflates the row layout and wraps it in a
 * PersonViewHolder, which looks up its child views once. onBindViewHolder then fills those views
 * from the list entry at the given position and stores that position in the holder. A tap on the
 * row's root view reaches the listener set through setOnRecyclerViewListener, carrying the
 * position last bound to that holder.
 */
package com.lanlevel.app.adapter.home.user.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.common.ImageUtil;

import java.util.List;

import my.goodnovel.app.R;

public class FindNewAdapter extends RecyclerView.Adapter {

	private static final String TAG = "FindNewAdapter";
	private Context mContext;
	/**
	 * The caller's list is kept by reference and read on every bind and count, so it must be
	 * non-null, and later changes to it show up here.
	 */
	private List<BookTable> mNewBooks;

	public interface OnRecyclerViewItemListener {

	}

	private OnRecyclerViewItemListener onRecyclerViewItemListener;

	public interface OnRecyclerViewListener {
		void onItemClick(int position);
	}

	/**
	 * Stays null until setOnRecyclerViewListener is called; until then onClick drops taps.
	 */
	private OnRecyclerViewListener onRecyclerViewListener;

	public void setOnRecyclerViewListener(
			OnRecyclerViewListener onRecyclerViewListener) {
		this.onRecyclerViewListener = onRecyclerViewListener;
	}

	public FindNewAdapter(List newBooks, Context context) {
		this.mNewBooks = newBooks;
		this.mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_layout_find_new, null);
		return new PersonViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		PersonViewHolder personHolder = (PersonViewHolder) holder;
		// The click handler reports this value, so a holder recycled for another row reports the
		// new position after its next bind.
		personHolder.position = position;
		// A cover is loaded only for a non-empty image URL. Otherwise the image view is
		// cleared.
		if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
			ImageUtil.loadImage(personHolder.ivBookPic,
					mNewBooks.get(position).img);
		} else {
			personHolder.ivBookPic.setImageDrawable(null);
		}
		personHolder.tvBookName.setText(mNewBooks.get(position).title);
		personHolder.tvBookDesc.setText(mNewBooks.get(position).abst);
	}

	@Override
	public int getItemCount() {
		// A null list throws here, since size() is called without a check.
		return mNewBooks.size();
	}

	/**
	 * Finds each child view once per inflated row, so binds only set content. It registers itself
	 * as the click listener of the ll_root_new view.
	 */
	class PersonViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public int position;
		public View rootView;
		ImageView ivBookPic;
		TextView tvBookName, tvBookDesc, tvInterest;

		public PersonViewHolder(View view) {
			super(view);
			rootView = view.findViewById(R.id.ll_root_new);
			ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
			tvBookName = (TextView) view.findViewById(R.id.tv_book_title);
			tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
			tvInterest = (TextView) view.findViewById(R.id.tv_interest);
			rootView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (onRecyclerViewListener != null) {
				onRecyclerViewListener.onItemClick(position);
			}
		}
	}
}
