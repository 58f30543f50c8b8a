/*
 * Binds the views of the pay dialog's layout to ReadPayDialog's package-private fields and routes
 * their taps to the dialog's handler methods. inject runs once per inflated layout; it looks up
 * each id, casts it to the field's type and attaches a debouncing click listener where a handler
 * is bound. Several tappable views share onViewClicked, which then tells them apart by view id.
 * reset clears every field that inject filled, so the dialog stops holding those views.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

/**
 * Generic over T so the same binder also serves subclasses of ReadPayDialog, whose inherited
 * fields it fills the same way.
 */
public class ReadPayDialog$$ViewInjector<T extends ReadPayDialog> implements ButterKnife.Injector<T> {
	/**
	 * Every lookup here is required, so the layout must contain all of these ids; the description
	 * string is what ButterKnife reports when an id is absent or the cast to the field type fails.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description names the field and both handler methods, because this one view feeds
		// the ivClose field and two click callbacks.
		view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose', method 'cliskClose', and method 'onViewClicked'");
		target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
		// Taps on the close icon call cliskClose first and then onViewClicked; onViewClicked has
		// no case for iv_close, so only cliskClose has an effect here.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.cliskClose();
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_pay_account_num, "field 'tvPayAccountNum'");
		target.tvPayAccountNum = finder.castView(view, R.id.tv_pay_account_num, "field 'tvPayAccountNum'");
		view = finder.findRequiredView(source, R.id.tv_chapter_price, "field 'tvChapterPrice'");
		target.tvChapterPrice = finder.castView(view, R.id.tv_chapter_price, "field 'tvChapterPrice'");
		view = finder.findRequiredView(source, R.id.tv_my_rest, "field 'tvMyRest'");
		target.tvMyRest = finder.castView(view, R.id.tv_my_rest, "field 'tvMyRest'");
		view = finder.findRequiredView(source, R.id.tv_user_rest, "field 'tvUserRest'");
		target.tvUserRest = finder.castView(view, R.id.tv_user_rest, "field 'tvUserRest'");
		// The checked icon is wired to cliskSelected, which clears the auto-subscribe flag, so
		// tapping the visible checked mark turns the option off.
		view = finder.findRequiredView(source, R.id.iv_next_checked, "field 'ivNextChecked' and method 'cliskSelected'");
		target.ivNextChecked = finder.castView(view, R.id.iv_next_checked, "field 'ivNextChecked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.cliskSelected();
			}
		});
		// The unchecked icon is wired to cliskUnselected, which sets the flag, the opposite
		// pairing of the checked icon above.
		view = finder.findRequiredView(source, R.id.iv_next_unchecked, "field 'ivNextUnchecked' and method 'cliskUnselected'");
		target.ivNextUnchecked = finder.castView(view, R.id.iv_next_unchecked, "field 'ivNextUnchecked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.cliskUnselected();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_next_no, "field 'tvNextNo'");
		target.tvNextNo = finder.castView(view, R.id.tv_next_no, "field 'tvNextNo'");
		view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'");
		target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
		// The single-chapter subscribe button, the three bulk-count buttons and the bulk subscribe
		// button all share onViewClicked, which separates them by view id.
		view = finder.findRequiredView(source, R.id.tv_subsrcibe_chapter, "field 'tvSubsrcibeChapter' and method 'onViewClicked'");
		target.tvSubsrcibeChapter = finder.castView(view, R.id.tv_subsrcibe_chapter, "field 'tvSubsrcibeChapter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
		target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
		view = finder.findRequiredView(source, R.id.tv_40_chapter, "field 'tv40Chapter' and method 'onViewClicked'");
		target.tv40Chapter = finder.castView(view, R.id.tv_40_chapter, "field 'tv40Chapter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_100_chapter, "field 'tv100Chapter' and method 'onViewClicked'");
		target.tv100Chapter = finder.castView(view, R.id.tv_100_chapter, "field 'tv100Chapter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_all_chapter, "field 'tvAllChapter' and method 'onViewClicked'");
		target.tvAllChapter = finder.castView(view, R.id.tv_all_chapter, "field 'tvAllChapter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_more_order, "field 'llMoreOrder'");
		target.llMoreOrder = finder.castView(view, R.id.ll_more_order, "field 'llMoreOrder'");
		view = finder.findRequiredView(source, R.id.ll_all_chapter, "field 'llAllChapter'");
		target.llAllChapter = finder.castView(view, R.id.ll_all_chapter, "field 'llAllChapter'");
		view = finder.findRequiredView(source, R.id.tv_more_order, "field 'tvMoreOrder' and method 'onViewClicked'");
		target.tvMoreOrder = finder.castView(view, R.id.tv_more_order, "field 'tvMoreOrder'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Layout ids and field names differ from here on: tv_money_notice fills tvMoneyIsEnough,
		// tv_pay_morechapter_num fills tvAllMoney and tv_pay_discount_num fills tvDisMoney.
		view = finder.findRequiredView(source, R.id.tv_money_notice, "field 'tvMoneyIsEnough'");
		target.tvMoneyIsEnough = finder.castView(view, R.id.tv_money_notice, "field 'tvMoneyIsEnough'");
		view = finder.findRequiredView(source, R.id.tv_pay_morechapter_num, "field 'tvAllMoney'");
		target.tvAllMoney = finder.castView(view, R.id.tv_pay_morechapter_num, "field 'tvAllMoney'");
		view = finder.findRequiredView(source, R.id.tv_pay_discount_num, "field 'tvDisMoney'");
		target.tvDisMoney = finder.castView(view, R.id.tv_pay_discount_num, "field 'tvDisMoney'");
		view = finder.findRequiredView(source, R.id.ll_disnum, "field 'llDisNum'");
		target.llDisNum = finder.castView(view, R.id.ll_disnum, "field 'llDisNum'");
		view = finder.findRequiredView(source, R.id.ll_real_num, "field 'llRealNum'");
		target.llRealNum = finder.castView(view, R.id.ll_real_num, "field 'llRealNum'");
	}

	/**
	 * Sets each bound field back to null and removes none of the click listeners; the dialog must
	 * not touch these fields again until inject runs once more.
	 */
	@Override public void reset(T target) {
		target.ivClose = null;
		target.tvPayAccountNum = null;
		target.tvChapterPrice = null;
		target.tvMyRest = null;
		target.tvUserRest = null;
		target.ivNextChecked = null;
		target.ivNextUnchecked = null;
		target.tvNextNo = null;
		target.rlCenter = null;
		target.tvSubsrcibeChapter = null;
		target.tvTip = null;
		target.tv40Chapter = null;
		target.tv100Chapter = null;
		target.tvAllChapter = null;
		target.llMoreOrder = null;
		target.llAllChapter = null;
		target.tvMoreOrder = null;
		target.tvMoneyIsEnough = null;
		target.tvAllMoney = null;
		target.tvDisMoney = null;
		target.llDisNum = null;
		target.llRealNum = null;
	}
}
