/*
 * Connects the password-change layout to PwdUpdateFragment: inject looks up the three required
 * EditText fields old_pwd, new_pwd and again, and wires a debounced click on sure_btn to
 * sureClick. The button itself is not kept in a field, so reset only nulls the three inputs.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class PwdUpdateFragment$$ViewInjector<T extends PwdUpdateFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when a listed id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'old_pwd'");
    target.old_pwd = finder.castView(view, R.id.old_pwd, "field 'old_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'new_pwd'");
    target.new_pwd = finder.castView(view, R.id.new_pwd, "field 'new_pwd'");
    view = finder.findRequiredView(source, R.id.again, "field 'again'");
    target.again = finder.castView(view, R.id.again, "field 'again'");
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'sureClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sureClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.old_pwd = null;
    target.new_pwd = null;
    target.again = null;
  }
}
