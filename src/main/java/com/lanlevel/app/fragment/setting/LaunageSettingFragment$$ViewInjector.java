/*
 * Binds the views of the language settings layout to LaunageSettingFragment's fields and routes
 * their clicks to its handlers, as the ButterKnife injector for that class. inject looks up each
 * id in the source with findRequiredView, casts it with castView, stores it on the target and, for
 * clickable views, attaches a debouncing listener. The three rows and the top-right button reach
 * the fragment's two onClick overloads, and the back icon reaches onBackClick. reset nulls every
 * bound field and is called from the fragment's onDestroyView, so inject must run again before the
 * fields are used.
 */
package com.lanlevel.app.fragment.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class LaunageSettingFragment$$ViewInjector<T extends LaunageSettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the quoted description names the
    // field and method in that error, so a renamed id fails at inject time rather than later.
    view = (View) finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd' and method 'onClick'");
    target.rlModifyPwd = (RelativeLayout) finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    // All three rows share the View overload of onClick, which tells them apart by v's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_yjfk, "field 'rlYjfk' and method 'onClick'");
    target.rlYjfk = (RelativeLayout) finder.castView(view, R.id.rl_yjfk, "field 'rlYjfk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_fanti_pwd, "field 'rlFanti' and method 'onClick'");
    target.rlFanti = (RelativeLayout) finder.castView(view, R.id.rl_fanti_pwd, "field 'rlFanti'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The two check boxes and both labels get no listener here; the fragment attaches the check
    // box listeners itself in onCreateView.
    target.cbSimpleNotice = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_simple_notice, "field 'cbSimpleNotice'"), R.id.cb_simple_notice, "field 'cbSimpleNotice'");
    target.cbTrandictonalNotice = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_trandictonal_notice, "field 'cbTrandictonalNotice'"), R.id.cb_trandictonal_notice, "field 'cbTrandictonalNotice'");
    target.signout = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.signout, "field 'signout'"), R.id.signout, "field 'signout'");
    target.topMenuTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTitle'"), R.id.top_menu_text_title, "field 'topMenuTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivback' and method 'onBackClick'");
    target.ivback = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onBackClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onClick'");
    target.toprightbtn = (TextView) finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // The top-right button calls the no-argument onClick, which is the submit path, not the
          // View overload that the rows use.
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the fields are cleared; the click listeners set in inject are not removed here.
    target.rlModifyPwd = null;
    target.rlYjfk = null;
    target.rlFanti = null;
    target.cbSimpleNotice = null;
    target.cbTrandictonalNotice = null;
    target.signout = null;
    target.topMenuTitle = null;
    target.ivback = null;
    target.toprightbtn = null;
  }
}
