/*
 * Binds the views of a UserAccountFragment to its fields and wires its click handlers, following
 * ButterKnife's injector contract. inject looks up each view by resource id in the source, casts
 * it to the field's type and stores it on the target; reset clears those fields again. Seven views
 * get debounced click listeners. The back icon calls the onViewClicked overload with no parameter,
 * the recharge text calls clickRecgarge, and the five linear layouts call onViewClicked with the
 * clicked view so the fragment can switch on its id.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class UserAccountFragment$$ViewInjector<T extends com.lanlevel.app.fragment.user.UserAccountFragment> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with an error that includes its quoted description if the id is
   * absent, so every id below must exist in the layout the fragment inflates. One local view
   * variable is reused for every lookup, so each listener must be attached before that variable is
   * reassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The back icon goes to the overload with no parameter, which finishes the host activity; the
    // layouts below use the View overload instead.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore'");
    target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
    // The score_quan_num view fills tvUserScore2, which the fragment sets to the same text as
    // tvUserScore.
    view = finder.findRequiredView(source, R.id.score_quan_num, "field 'tvUserScore2'");
    target.tvUserScore2 = finder.castView(view, R.id.score_quan_num, "field 'tvUserScore2'");
    view = finder.findRequiredView(source, R.id.qiandao_num, "field 'tvQiandaoScore'");
    target.tvQiandaoScore = finder.castView(view, R.id.qiandao_num, "field 'tvQiandaoScore'");
    view = finder.findRequiredView(source, R.id.fuli_num, "field 'tvFuliScore'");
    target.tvFuliScore = finder.castView(view, R.id.fuli_num, "field 'tvFuliScore'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'clickRecgarge'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickRecgarge(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_charge_history, "field 'llChargeHistory' and method 'onViewClicked'");
    target.llChargeHistory = finder.castView(view, R.id.ll_charge_history, "field 'llChargeHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passing p0 lets the fragment tell the five layouts apart by view id, since they all
          // share one handler.
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fuli_duihuan, "field 'llDuihuan' and method 'onViewClicked'");
    target.llDuihuan = finder.castView(view, R.id.ll_fuli_duihuan, "field 'llDuihuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fuli_center, "field 'llFuliCenter' and method 'onViewClicked'");
    target.llFuliCenter = finder.castView(view, R.id.ll_fuli_center, "field 'llFuliCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
  }

  /**
   * Runs from the fragment's onDestroyView and nulls every injected field, so the fragment no
   * longer refers to the old view hierarchy.
   */
  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.tvUserScore = null;
    target.tvUserScore2 = null;
    target.tvQiandaoScore = null;
    target.tvFuliScore = null;
    target.tvCharge = null;
    target.llChargeHistory = null;
    target.llBuy = null;
    target.llShare = null;
    target.llDuihuan = null;
    target.llFuliCenter = null;
  }
}
