/*
 * Binds the Facebook login layout into FacebookLoginFragment: inject looks up the required
 * ll_facebook view, stores it in llFacebook and routes debounced clicks to onViewClicked, while
 * reset clears llFacebook when the fragment's view is torn down.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class FacebookLoginFragment$$ViewInjector<T extends FacebookLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.llFacebook = null;
  }
}
