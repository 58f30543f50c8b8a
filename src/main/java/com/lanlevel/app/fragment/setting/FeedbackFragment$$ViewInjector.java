/*
 * Binds FeedbackFragment's info edit text and passes taps on sure_btn to onClick with the tapped
 * view. The listener is a debouncing one, so quick repeated taps are dropped. reset clears only
 * the info field.
 */
package com.lanlevel.app.fragment.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class FeedbackFragment$$ViewInjector<T extends FeedbackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_info, "field 'info'");
    target.info = finder.castView(view, R.id.feedback_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.info = null;
  }
}
