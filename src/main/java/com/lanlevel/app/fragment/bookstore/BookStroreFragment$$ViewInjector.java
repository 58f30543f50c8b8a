/*
 * Binds the views of the book-store fragment's inflated layout into the fragment's fields and
 * attaches click handlers to the avatar and both search views; reset clears those fields again.
 * The fragment calls inject through ButterKnife.inject in onCreateView and reset through
 * ButterKnife.reset in onDestroyView, so the fields are set only while its view exists.
 */
package com.lanlevel.app.fragment.bookstore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class BookStroreFragment$$ViewInjector<T extends com.lanlevel.app.fragment.bookstore.BookStroreFragment> implements ButterKnife.Injector<T> {
	/**
	 * Each findRequiredView call throws, with a message built from the quoted description, if the
	 * id is not in the source layout, and castView fails the same way if the view's type does not
	 * match the field.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gv_cate_head, "field 'gvCateHead'");
		target.gvCateHead = finder.castView(view, R.id.gv_cate_head, "field 'gvCateHead'");
		view = finder.findRequiredView(source, R.id.tv_girl_channel, "field 'tvGirlChannel'");
		target.tvGirlChannel = finder.castView(view, R.id.tv_girl_channel, "field 'tvGirlChannel'");
		view = finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'");
		target.gvGirlChannel = finder.castView(view, R.id.gv_girl_channel, "field 'gvGirlChannel'");
		view = finder.findRequiredView(source, R.id.tv_boy_channel, "field 'tvBoyChannel'");
		target.tvBoyChannel = finder.castView(view, R.id.tv_boy_channel, "field 'tvBoyChannel'");
		view = finder.findRequiredView(source, R.id.gv_boy_channel, "field 'gvBoyChannel'");
		target.gvBoyChannel = finder.castView(view, R.id.gv_boy_channel, "field 'gvBoyChannel'");
		// The avatar view is both a field and a click target, so its description names the field
		// and the method, and the error message covers both uses.
		view = finder.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'clickAvatar'");
		target.userAvatar = finder.castView(view, R.id.userAvatar, "field 'userAvatar'");
		// The debouncing listener drops a click that comes too soon after an earlier one, so one
		// quick double tap opens the user page only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.clickAvatar();
			}
		});
		view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'ivSearch' and method 'onClick'");
		target.ivSearch = finder.castView(view, R.id.findsearch_frame, "field 'ivSearch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
		target.productDetailTopLayout = finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
		// The search text and the search frame both call onClick, so a tap on either one opens the
		// search page.
		view = finder.findRequiredView(source, R.id.findsearch_text, "field 'mSearch' and method 'onClick'");
		target.mSearch = finder.castView(view, R.id.findsearch_text, "field 'mSearch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'");
		target.ivHotDot = finder.castView(view, R.id.iv_hot_dot, "field 'ivHotDot'");
		view = finder.findRequiredView(source, R.id.tv_cate_scroll, "field 'catescroll'");
		target.catescroll = finder.castView(view, R.id.tv_cate_scroll, "field 'catescroll'");
	}

	/**
	 * Nulls only the fields. The click listeners stay attached to the views.
	 */
	@Override public void reset(T target) {
		target.gvCateHead = null;
		target.tvGirlChannel = null;
		target.gvGirlChannel = null;
		target.tvBoyChannel = null;
		target.gvBoyChannel = null;
		target.userAvatar = null;
		target.ivSearch = null;
		target.productDetailTopLayout = null;
		target.mSearch = null;
		target.ivHotDot = null;
		target.catescroll = null;
	}
}
