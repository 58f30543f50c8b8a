/*
 * Binds MessageCenterFragment's title text view and wires the back image to onBackClicked through
 * a debouncing listener, so quick repeated taps are dropped. reset clears only the
 * topMenuTextTitle field and leaves the click listener on the view.
 */
package com.lanlevel.app.fragment.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class MessageCenterFragment$$ViewInjector<T extends MessageCenterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
  }
}
