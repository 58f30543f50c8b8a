/*
 * Shows BookTable rows as cells with cover, title, author, abstract and word count, reusing views
 * through a static ViewHolder kept in the view tag. Covers load through Utils.getImage with the
 * adapter's Context.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.tframework.utils.Utils;

import java.util.List;

import my.goodnovel.app.R;

/**
 * 通知公告adapter
 */

public class CateAdapter extends BaseAdapter {
	private BookTypeTagAdapter bookTypeTagAdapter;
	private Context mContext;
	/**
	 * Kept by reference; getCount calls size() with no null check, so the list must not be null.
	 */
	private List<BookTable> mNewBooks;

	public CateAdapter(Context mContext, List<BookTable> mNewBooks) {
		this.mContext = mContext;
		this.mNewBooks = mNewBooks;
	}

	public static class ViewHolder {
		ImageView ivBookPic;

		TextView tvBookName;

		TextView tvBookAuthor;// 书籍作者

		TextView tvBookWords;// 书籍字数

		TextView tvBookDesc;// 书籍描述
	}

	@Override
	public int getCount() {
		return mNewBooks.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the BookTable, so a caller that needs the book
		// must index the list it passed in.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		View view = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with attachToRoot false, so the view is returned unattached and the list
			// adds it to the parent itself.
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_layout_novel_cate_notice, null, false);
			viewHolder.ivBookPic = (ImageView) view
					.findViewById(R.id.iv_book_pic);
			viewHolder.tvBookName = (TextView) view
					.findViewById(R.id.tv_book_title);
			viewHolder.tvBookDesc = (TextView) view
					.findViewById(R.id.tv_book_desc);
			viewHolder.tvBookAuthor = (TextView) view
					.findViewById(R.id.tv_book_author);
			viewHolder.tvBookWords = (TextView) view
					.findViewById(R.id.tv_book_words);

			view.setTag(viewHolder);
		} else {
			view = convertView;

			viewHolder = (ViewHolder) convertView.getTag();
		}
		// An empty image path clears the view so a recycled cell drops the previous cover.
		if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
			Utils.getImage(mContext, viewHolder.ivBookPic, mNewBooks.get(position).img);
		} else {
			viewHolder.ivBookPic.setImageDrawable(null);
		}
		// Every text field is set on each bind so a recycled cell never keeps an earlier row's
		// text.
		viewHolder.tvBookAuthor.setText(mNewBooks.get(position).author);
		viewHolder.tvBookName.setText(mNewBooks.get(position).title);
		viewHolder.tvBookDesc.setText(mNewBooks.get(position).abst);
		// An empty words value or "0" clears the text. Anything else is
		// parsed as an int, which throws on non-numeric text.
		if (!TextUtils.isEmpty(mNewBooks.get(position).words)) {
			if ("0".equals(mNewBooks.get(position).words)) {
				viewHolder.tvBookWords.setText("");
			} else {
				// For example, "12000" is parsed to 12000 and passed to Utils.getWords.
				viewHolder.tvBookWords.setText(Utils.getWords(Integer
						.parseInt(mNewBooks.get(position).words)));
			}
		} else {
			viewHolder.tvBookWords.setText("");
		}
		return view;
	}

}
