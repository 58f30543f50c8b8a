/*
 * Shows a reader's bookmarks in a list inside a ReadBookActivity and lets the user jump to one or
 * delete it. onCreateView inflates and binds the layout, registers on EventBus, paints the
 * background from the "isNight" preference and hands the bookMarks list to the inner adapter. The
 * adapter draws each BookMark and reports a tap as a BookMarkClickEvent. A long press removes the
 * bookmark from DBManager and from the list, posts a DeleteBookMarkClickEvent, and swaps to the
 * empty panel once nothing is left. changeMode repaints on each ModeChangeEvent, and the EventBus
 * registration is dropped in onDestroyView or onDestroy.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlevel.app.event.BookMarkClickEvent;
import com.lanlevel.app.event.DeleteBookMarkClickEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import java.util.ArrayList;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarkListFragment extends BaseFrameFragment {
	@InjectView(R.id.lv_mark)
	MyListView2 lvMark;
	@InjectView(R.id.rl_root_mark)
	RelativeLayout rlRootMark;
	@InjectView(R.id.ll_empty_text)
	TextView llEmptyText;
	@InjectView(R.id.ll_empty_subtext)
	TextView llEmptySubtext;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	@InjectView(R.id.sl_view)
	ScrollView slView;

	public ReadBookActivity mActivity = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The adapter reads maxChapter from this reference when drawing rows, so the host must be
		// a ReadBookActivity; any other activity type makes this cast throw ClassCastException.
		mActivity = (ReadBookActivity) activity;
	}

	DBManager dbManager;// 数据库管理类
	ArrayList bookMarks, tempMarks;
	BookMarkListAdapter bookMarkAdapter;

	/**
	 * Argument keys read in onCreate; the value under ARG_PARAM1 is passed to the adapter as its
	 * maxChapter.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	public MarkListFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_novel_book_mark_fragment,
				container, false);
		// Binding must come first, because rlRootMark and lvMark are used below and stay null
		// until inject fills them.
		ButterKnife.inject(this, view);
		// 注册
		EventBus.getDefault().register(this);

		// A missing preference counts as day mode, giving a white background.
		if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight",
				false)) {
			rlRootMark
					.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
		} else {
			rlRootMark.setBackgroundColor(getResources()
					.getColor(R.color.white));
		}

		dbManager = new DBManager(getActivity());

		bookMarks = new ArrayList();
		tempMarks = new ArrayList();

		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/*
	 * 初始化数据
	 */
	private void initData() {
		// The adapter keeps this same list object, so removing an item from it and calling
		// notifyDataSetChanged is enough to update the rows.
		bookMarkAdapter = new BookMarkListAdapter(bookMarks, getContext(),
				mParam1);
		lvMark.setAdapter(bookMarkAdapter);
	}

	/**
	 * 改变主题
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeMode(ModeChangeEvent event) {
		// Runs on the main thread because it changes view backgrounds; unlike onCreateView it also
		// repaints llEmpty.
		if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight",
				false)) {
			rlRootMark.setBackgroundColor(getResources().getColor(
					R.color.reader_menu_bg_color));
			llEmpty.setBackgroundColor(getResources().getColor(
					R.color.reader_menu_bg_color));
		} else {
			rlRootMark
					.setBackgroundColor(getResources().getColor(R.color.white));
			llEmpty.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Registration happens in onCreateView, so it is undone here, and the isRegistered check
		// lets onDestroy repeat the call harmlessly. Unregistering before ButterKnife.reset keeps
		// changeMode from firing after its view fields are nulled.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 书签列表适配器
	 */
	public class BookMarkListAdapter extends BaseAdapter {
		private ArrayList<BookMark> bookMarks;
		private Context mContext;
		private String maxChapter;

		public BookMarkListAdapter(ArrayList bookMark, Context context,
				String maxChapter) {
			this.bookMarks = bookMark;
			this.mContext = context;
			this.maxChapter = maxChapter;
		}

		@Override
		public int getCount() {
			return bookMarks != null ? bookMarks.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return bookMarks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder viewHolder;
			View view;
			// A new row is inflated only when there is no recycled view; otherwise the ViewHolder
			// stored in its tag supplies the child views.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_novel_book_mark_layout, null);
				viewHolder.tvChapter = (TextView) view
						.findViewById(R.id.tv_chapter);
				viewHolder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
				viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
				viewHolder.tvProgress = (TextView) view
						.findViewById(R.id.tv_mark_progress);
				viewHolder.iv_icon = (ImageView) view
						.findViewById(R.id.iv_icon);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.tvChapter.setText(bookMarks.get(position).title);
			viewHolder.tvDesc.setText(bookMarks.get(position).title
					+ "     "
					+ bookMarks.get(position).desc);
			viewHolder.tvTime.setText(bookMarks.get(position).time);
			// Skipped when maxChapter is 0, since dividing by it would print Infinity or NaN. The
			// double cast forces floating division: chapter 3 of 12 gives 3 / 12.0 * 100 = 25.0,
			// shown as "25.00%".
			if(mActivity.maxChapter!=0)
				viewHolder.tvProgress.setText(MarkListFragment.format(bookMarks.get(position).chapter
						/ (double) mActivity.maxChapter * 100)
						+ "%");

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// position was captured when the row was bound, so the size check keeps a
					// stale index from throwing after items were removed.
					if (position < bookMarks.size()) {
						BookMark bookMark = bookMarks.get(position);
						if (bookMark != null) {
							EventBus.getDefault().post(
									new BookMarkClickEvent(bookMark.chapterId,
											bookMark.chapter,
											bookMark.startPos, bookMark.endPos,bookMark.title,
											bookMark.upId, bookMark.nextId));
						} else {
							ToastView
									.showMessage(getContext(), "书签无效");
						}
					}
				}
			});

			view.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (dbManager == null)
						return false;
					dbManager.deleteBookMarkById(
							bookMarks.get(position).id + "",
							bookMarks.get(position).bookId);
					// The event is built from the entry before it is removed, so the remove below
					// must stay after these reads.
					EventBus.getDefault().post(
							new DeleteBookMarkClickEvent(
									bookMarks.get(position).chapterId,
									bookMarks.get(position).chapter,
									bookMarks.get(position).startPos,
									bookMarks.get(position).endPos, bookMarks.get(position).title));
					// 从bookMarks中删除
					bookMarks.remove(position);
					// bookMarkAdapter is this same adapter, so this call redraws the list with the
					// shortened data.
					bookMarkAdapter.notifyDataSetChanged();
					ToastView.showMessage(getContext(),
							"删除成功");

					// With no bookmarks left, the scroll view is hidden and the empty panel shows
					// the no-mark text; otherwise the list stays visible.
					if (bookMarks.size() == 0) {
						slView.setVisibility(View.GONE);
						llEmpty.setVisibility(View.VISIBLE);
						llEmptyText.setText(getContext().getString(
								R.string.text_no_mark));
					} else {
						slView.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.GONE);
					}
					// Returning true consumes the long press, so no click is delivered when the
					// press ends.
					return true;
				}
			});

			return view;
		}

		/**
		 * Holds a row's child views so that a recycled row needs no new findViewById calls.
		 */
		class ViewHolder {
			TextView tvDesc, tvTime, tvChapter, tvProgress;
			ImageView iv_icon;
		}
	}

	/**
	 * Rounds to two decimals, so 33.3333 becomes "33.33". String.format uses the default locale,
	 * so the decimal separator may be a comma.
	 */
	public static String format(double x) {
		String v = String.format("%.2f", x);
		return v.toString();
	}
}
