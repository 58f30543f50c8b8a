/*
 * Binds the views of an inflated layout to UserEditInfoFragment's fields and attaches two click
 * handlers, then clears those fields again on reset. inject looks up each view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the target. The
 * avatar and region views also call back into the target's changeAvatar and onSelectRegion when
 * clicked. reset nulls exactly the fourteen fields that inject sets, so a binding added to or
 * removed from one method has to be mirrored in the other.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.SegmentButton;

import de.hdodenhof.circleimageview.CircleImageView;

import my.goodnovel.app.R;

/**
 * The type bound lets inject assign the fragment's package-visible fields directly, for
 * UserEditInfoFragment or any subclass of it.
 */
public class UserEditInfoFragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserEditInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is absent from source, injection stops with an error built from
    // this description. The same view instance is stored in mAvatar and then given the click
    // listener.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar' and method 'changeAvatar'");
    target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap calls changeAvatar only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeAvatar();
        }
      });
    // The local view is reused for every binding. Only user_avatar and user_region receive
    // listeners; the rest are field bindings only.
    view = finder.findRequiredView(source, R.id.username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_mobile, "field 'mUserMobile'");
    target.mUserMobile = finder.castView(view, R.id.user_mobile, "field 'mUserMobile'");
    view = finder.findRequiredView(source, R.id.user_region, "field 'mUserRegion' and method 'onSelectRegion'");
    target.mUserRegion = finder.castView(view, R.id.user_region, "field 'mUserRegion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectRegion();
        }
      });
    view = finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'");
    target.mUserGender = finder.castView(view, R.id.user_gender, "field 'mUserGender'");
    view = finder.findRequiredView(source, R.id.signup_with_qq, "field 'mSignupWithQQ'");
    target.mSignupWithQQ = finder.castView(view, R.id.signup_with_qq, "field 'mSignupWithQQ'");
    view = finder.findRequiredView(source, R.id.signup_with_weixin, "field 'mSignupWithWX'");
    target.mSignupWithWX = finder.castView(view, R.id.signup_with_weixin, "field 'mSignupWithWX'");
    view = finder.findRequiredView(source, R.id.signup_with_weibo, "field 'mSignupWithWB'");
    target.mSignupWithWB = finder.castView(view, R.id.signup_with_weibo, "field 'mSignupWithWB'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.membership, "field 'membership'");
    target.membership = finder.castView(view, R.id.membership, "field 'membership'");
    view = finder.findRequiredView(source, R.id.cardId, "field 'cardId'");
    target.cardId = finder.castView(view, R.id.cardId, "field 'cardId'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
    target.profile = finder.castView(view, R.id.profile, "field 'profile'");
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView, so the fragment stops
   * referencing a destroyed view hierarchy. The listeners set in inject are left on the views.
   */
  @Override public void reset(T target) {
    target.mAvatar = null;
    target.mUserName = null;
    target.mUserMobile = null;
    target.mUserRegion = null;
    target.mUserGender = null;
    target.mSignupWithQQ = null;
    target.mSignupWithWX = null;
    target.mSignupWithWB = null;
    target.email = null;
    target.birthday = null;
    target.membership = null;
    target.cardId = null;
    target.address = null;
    target.profile = null;
  }
}
