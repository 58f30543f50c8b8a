/*
 * Shows BookTable entries in a RecyclerView with cover, title, abstract and a row of tags drawn in
 * a FlowTagLayout. onBindViewHolder fills the text and image views, then turns the book's
 * comma-separated tags string into a list of strings. That list goes to a new BookTypeTagAdapter
 * attached to the row's FlowTagLayout. Taps on the row's root view reach the listener registered
 * with setOnRecyclerViewListener, carrying the position last bound to that holder.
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
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.view.evaluate.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.goodnovel.app.R;

public class FindShareAdapter extends RecyclerView.Adapter {

	private static final String TAG = "FindShareAdapter";
	private Context mContext;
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

	public FindShareAdapter(List newBooks, Context context) {
		this.mNewBooks = newBooks;
		this.mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_layout_find_share, null);
		return new PersonViewHolder(view);
	}

	/**
	 * A new adapter is assigned on every bind, so this field holds only the one made for the row
	 * bound most recently.
	 */
	private BookTypeTagAdapter bookTypeTagAdapter;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		PersonViewHolder personHolder = (PersonViewHolder) holder;
		// The click handler reads this value, so a recycled holder reports the row it was last
		// bound to.
		personHolder.position = position;
		if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
			ImageUtil.loadImage(personHolder.ivBookPic,
					mNewBooks.get(position).img);
		} else {
			personHolder.ivBookPic.setImageDrawable(null);
		}
		personHolder.tvBookName.setText(mNewBooks.get(position).title);
		personHolder.tvBookDesc.setText(mNewBooks.get(position).abst);
		// book tag
		if (!TextUtils.isEmpty(mNewBooks.get(position).tags)
				&& !mNewBooks.get(position).tags.equals("")
				&& mNewBooks.get(position).tags != null) {
			// A string containing a comma is split on each comma, so "Romance,Drama" gives
			// ["Romance", "Drama"]. Pieces are not trimmed, so "A, B" gives "A" and " B".
			// String.split drops trailing empty pieces, so "A,B," still gives two tags.
			if (mNewBooks.get(position).tags.contains(",")) {
				bookTypeTagAdapter = new BookTypeTagAdapter<>(mContext);
				// In all three branches the new adapter is set on the layout first, then
				// clearAllOption runs, then the adapter gets its list.
				personHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
				personHolder.flowTagLayout.clearAllOption();
				bookTypeTagAdapter
						.clearAndAddAll(Arrays.asList(mNewBooks.get(position).tags
								.split(",")));
			} else {
				// With no comma the whole string becomes a single tag, so "Fantasy" gives
				// ["Fantasy"].
				bookTypeTagAdapter = new BookTypeTagAdapter<>(mContext);
				List<String> strings = new ArrayList<>();
				strings.add(mNewBooks.get(position).tags);
				personHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
				personHolder.flowTagLayout.clearAllOption();
				bookTypeTagAdapter.clearAndAddAll(strings);
			}
		} else {
			// Null or empty tags still get a new adapter holding an empty list. This replaces the
			// adapter a recycled row had for its previous book.
			bookTypeTagAdapter = new BookTypeTagAdapter<>(mContext);
			personHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
			personHolder.flowTagLayout.clearAllOption();
			bookTypeTagAdapter.clearAndAddAll(new ArrayList<String>());
		}
	}

	@Override
	public int getItemCount() {
		return mNewBooks.size();
	}

	class PersonViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public int position;
		public View rootView;
		ImageView ivBookPic;
		TextView tvBookName, tvBookDesc;
		FlowTagLayout flowTagLayout;

		public PersonViewHolder(View view) {
			super(view);
			rootView = view.findViewById(R.id.ll_root_new);
			ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
			tvBookName = (TextView) view.findViewById(R.id.tv_book_title);
			tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
			flowTagLayout = (FlowTagLayout) view.findViewById(R.id.fl_book_tag);
			rootView.setOnClickListener(this);
		}

		/**
		 * The position is the one stored at the last bind, not a fresh lookup.
		 */
		@Override
		public void onClick(View v) {
			if (onRecyclerViewListener != null) {
				onRecyclerViewListener.onItemClick(position);
			}
		}
	}
}
