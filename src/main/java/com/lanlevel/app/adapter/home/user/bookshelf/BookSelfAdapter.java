/*
 * Binds BookTable rows into bookshelf cells and reuses inflated views through a ViewHolder stored
 * as each view's tag. The last list position is never drawn as a book: it shows the add-entry
 * layout instead, so the caller's list is expected to end with a placeholder row. The
 * isShowChecked flag, set through setShowChecked, switches every cell between a plain mode and an
 * edit mode that shows a checkbox on eligible books. A checkbox tap writes into that BookTable's
 * isChecked field and then posts a DoCheckEvent on the default EventBus. Progress text comes from
 * the row's per value, or else from the latest reading item kept by SettingManager.
 */
package com.lanlevel.app.adapter.home.user.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.event.DoCheckEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 书架的适配器
 */

public class BookSelfAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, so later changes to it show after
	 * notifyDataSetChanged, and getView writes isChecked back into its elements.
	 */
	private ArrayList<BookTable> mBooks;
	private Context mContext;
	private boolean isShowChecked = false;
	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	public BookSelfAdapter(
	ArrayList<BookTable> books, Context context) {
		mBooks = books;
		mContext = context;
	}

	/**
	 * Caches the children of one inflated cell so a recycled cell skips findViewById; it is stored
	 * with setTag and read back with getTag.
	 */
	class ViewHolder {
		ImageView ivBookPic;

		TextView tvBookName;

		ImageView tvBookTag;

		ImageView tvBookFree;

		TextView tvBookProgress;

		LinearLayout llBook;

		LinearLayout llAdd;

		CheckBox cbChoice;

	}

	/**
	 * Only stores the flag and does not notify, so the caller must refresh the list for visible
	 * cells to switch mode.
	 */
	public void setShowChecked(boolean isShowChecked) {
		this.isShowChecked = isShowChecked;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		if (mBooks != null) {
			return mBooks.size();
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mBooks.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		View view = null;
		// A new cell is inflated only when no recycled view is offered; either way viewHolder ends
		// up pointing at the children of the view that is returned.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_layout_novel_bookshelf, null);
			viewHolder.ivBookPic = (ImageView) view
					.findViewById(R.id.iv_book_pic);
			viewHolder.tvBookName = (TextView) view
					.findViewById(R.id.tv_bookname);
			viewHolder.tvBookTag = (ImageView) view
					.findViewById(R.id.tv_book_tag);
			viewHolder.tvBookFree = (ImageView) view
					.findViewById(R.id.tv_book_free);
			viewHolder.tvBookProgress = (TextView) view
					.findViewById(R.id.tv_bookprogress);
			viewHolder.llBook = (LinearLayout) view.findViewById(R.id.ll_book);
			viewHolder.llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
			viewHolder.cbChoice = (CheckBox) view.findViewById(R.id.cb_choice);
			view.setTag(viewHolder);
		} else {
			view = convertView;

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// In edit mode the add slot is INVISIBLE rather than GONE, so the last cell keeps its
		// space but shows nothing.
		if (isShowChecked) {
			// With 5 entries, positions 0 to 3 are books and position 4 is the add entry.
			if (position == mBooks.size() - 1) {
				// 最后一项为添加入口
				viewHolder.llBook.setVisibility(View.GONE);
				viewHolder.llAdd.setVisibility(View.INVISIBLE);
			} else {
				// 书
				viewHolder.llBook.setVisibility(View.VISIBLE);
				viewHolder.llAdd.setVisibility(View.GONE);
				viewHolder.tvBookName.setText(mBooks.get(position).title);
				// Type "2" shows the tvBookTag image and, further down, hides the checkbox; type
				// "3" shows the tvBookFree image.
				if (mBooks.get(position).type.equals("2")) {
					viewHolder.tvBookTag.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tvBookTag.setVisibility(View.GONE);
				}
				if (mBooks.get(position).type.equals("3")) {
					viewHolder.tvBookFree.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tvBookFree.setVisibility(View.GONE);
				}
				// An empty image path clears the view, so a recycled cell does not keep the
				// previous book's cover.
				if (!TextUtils.isEmpty(mBooks.get(position).img)) {
					ImageUtil.loadImage(viewHolder.ivBookPic,mBooks.get(position).img);
				} else {
					viewHolder.ivBookPic.setImageDrawable(null);
				}
				viewHolder.tvBookName.setTextColor(mContext.getResources()
						.getColor(R.color.text_color));
				// With a non-empty per, the text is the read-to label followed by per, and the
				// SettingManager lookup only chooses between two branches that set the same text.
				// Exceptions are swallowed, leaving whatever text the recycled view held.
				if (!TextUtils.isEmpty(mBooks.get(position).per)
						&& !mBooks.get(position).per.equals("")
						&& mBooks.get(position).per != null) {
					try {
						if (SettingManager.getInstance().getLatestBookItem(
								mBooks.get(position).id) != null) {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ mBooks.get(position).per);
						} else {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ mBooks.get(position).per);
						}
					} catch (Exception e) {
					}
				} else {
					// Without per, chapter and max_chapter of the saved latest item are parsed as
					// ints and passed to Utils.getPercent; for example "3" and "10" go in as 3 and
					// 10. No saved item gives "0%", and a non-numeric value throws and is caught,
					// leaving the text unchanged.
					try {
						if (SettingManager.getInstance().getLatestBookItem(
								mBooks.get(position).id) != null) {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ Utils.getPercent(
											Integer.parseInt(SettingManager
													.getInstance()
													.getLatestBookItem(
															mBooks.get(position).id).chapter),
											Integer.parseInt(SettingManager
													.getInstance()
													.getLatestBookItem(
															mBooks.get(position).id).max_chapter)));
						} else {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ "0%");
						}
					} catch (Exception e) {
					}
				}

				// The checked state is restored on every bind because a recycled checkbox would
				// otherwise show another row's state.
				if (!mBooks.get(position).type.equals("2")) {
					viewHolder.cbChoice.setVisibility(View.VISIBLE);
					viewHolder.cbChoice
							.setChecked(mBooks.get(position).isChecked);
				} else {
					viewHolder.cbChoice.setVisibility(View.GONE);
				}
			}
		} else {
			// In plain mode the last cell shows the add entry.
			if (position == mBooks.size() - 1) {
				// 最后一项为添加入口
				viewHolder.llBook.setVisibility(View.GONE);
				viewHolder.llAdd.setVisibility(View.VISIBLE);
			} else {
				// 书
				viewHolder.llBook.setVisibility(View.VISIBLE);
				viewHolder.llAdd.setVisibility(View.GONE);

				if (mBooks.get(position).type.equals("2")) {
					viewHolder.tvBookTag.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tvBookTag.setVisibility(View.GONE);
				}
				if (mBooks.get(position).type.equals("3")) {
					viewHolder.tvBookFree.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tvBookFree.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(mBooks.get(position).img)) {
					ImageUtil.loadImage(viewHolder.ivBookPic,mBooks.get(position).img);
				} else {
					viewHolder.ivBookPic.setImageDrawable(null);
				}
				viewHolder.tvBookName.setText(mBooks.get(position).title);
				viewHolder.tvBookName.setTextColor(mContext.getResources()
						.getColor(R.color.text_color));
				// Only plain mode sets the progress view visible; edit mode leaves its visibility
				// as it was.
				viewHolder.tvBookProgress.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(mBooks.get(position).per)
						&& !mBooks.get(position).per.equals("")
						&& mBooks.get(position).per != null) {
					try {
						if (SettingManager.getInstance().getLatestBookItem(
								mBooks.get(position).id) != null) {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ mBooks.get(position).per);
						} else {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ mBooks.get(position).per);
						}
					} catch (Exception e) {
					}
				} else {
					try {

						if (SettingManager.getInstance().getLatestBookItem(
								mBooks.get(position).id) != null) {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ Utils.getPercent(
											Integer.parseInt(SettingManager
													.getInstance()
													.getLatestBookItem(
															mBooks.get(position).id).chapter),
											Integer.parseInt(SettingManager
													.getInstance()
													.getLatestBookItem(
															mBooks.get(position).id).max_chapter)));
						} else {
							viewHolder.tvBookProgress.setText(mContext
									.getResources().getString(
											R.string.text_read_to)
									+ "0%");
						}
					} catch (Exception e) {
					}
				}
			}
			// In plain mode the checkbox is hidden on every cell, the add entry included.
			viewHolder.cbChoice.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind so the captured position matches the current
		// row and not the row this recycled cell showed before. The model is updated before the
		// event is posted, so subscribers read the new isChecked.
		viewHolder.cbChoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBooks.get(position).isChecked = viewHolder.cbChoice.isChecked();
				EventBus.getDefault().post(new DoCheckEvent("OK"));
			}
		});

		return view;
	}

}
