/*
 * Lists a reader's bookmarks with the shared BookMarkListAdapter and turns a tap on one into a
 * PayBookMarkClickEvent carrying the whole BookMark. onCreateView binds the layout, registers on
 * EventBus, sets the background from the "isNight" preference, then runs initData, initClick and
 * initDelete in that order over the bookMarks list. changeMode repaints on each ModeChangeEvent,
 * and the EventBus registration is removed in onDestroyView or onDestroy.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.PayBookMarkClickEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.adapter.BookMarkListAdapter;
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

public class PayMarkListFragment extends BaseFrameFragment {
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

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	DBManager dbManager;// 数据库管理类
	ArrayList bookMarks, tempMarks;
	BookMarkListAdapter bookMarkAdapter;

	/**
	 * Keys for the fragment arguments read in onCreate.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	public PayMarkListFragment() {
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
		// Must run before rlRootMark and lvMark are touched below, since those fields stay null
		// until then.
		ButterKnife.inject(this, view);
		// 注册
		EventBus.getDefault().register(this);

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
		// initData has to come first, because initDelete calls a method on bookMarkAdapter, which
		// initData creates.
		initClick();
		initDelete();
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
		bookMarkAdapter = new BookMarkListAdapter(bookMarks, getContext());
		lvMark.setAdapter(bookMarkAdapter);

	}

	/*
	 * 初始化点击事件
	 */
	private void initClick() {
		// Taps are handled by the list's item listener rather than per-row listeners, so the
		// position comes straight from the list.
		lvMark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The cast is needed because bookMarks is a raw ArrayList. The null check covers a
				// null entry, which gets a toast instead of an event.
				BookMark bookMark = (BookMark) bookMarks.get(position);
				if (bookMark != null) {
					EventBus.getDefault().post(
							new PayBookMarkClickEvent(bookMark));
				} else {
					ToastView.showMessage(getContext(), "书签无效");
				}

			}
		});
	}

	/*
	 * 删除书签
	 */
	private void initDelete() {

		// Registers the adapter's delete callback, which needs the adapter that initData built.
		bookMarkAdapter
				.setOnDeleteMarkListener(new BookMarkListAdapter.OnDeleteMarkListener() {
					@Override
					public void deletemMark(final BookMark bookMark,
							final int position) {

					}
				});

	}

	/**
	 * 改变主题
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeMode(ModeChangeEvent event) {
		// Runs on the main thread because it changes view backgrounds. It also repaints llEmpty,
		// which onCreateView leaves untouched.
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
		// The isRegistered guard lets both this method and onDestroy try to unregister. Doing it
		// before ButterKnife.reset stops changeMode from reaching nulled fields.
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
}
