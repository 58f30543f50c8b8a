/*
 * Binds the user screen's layout views to a UserFragment and wires their click handlers, then
 * unbinds them. inject looks up each view id in the given source, casts it to the field's declared
 * type, stores it on the target, and for clickable rows attaches a listener that forwards to one
 * of the target's handler methods. reset later nulls those same fields. inject must run before the
 * target touches any bound field, and reset after the views are gone. The target's fields are
 * package-private so this class, in the same package, can assign them directly.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

/**
 * Typed on T so it works for UserFragment and any subclass; ButterKnife finds this injector by the
 * target's class and calls inject and reset on it.
 */
public class UserFragment$$ViewInjector<T extends UserFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs view by view in a fixed order. A required id missing from the layout makes
   * findRequiredView fail at once, so later fields stay unset. Each listener captures the final
   * target, so it calls whatever fragment this injection was done for.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message when lookup or cast fails. castView
    // casts to the field's type, so a layout change of widget class shows up here rather than at
    // first use.
    view = finder.findRequiredView(source, R.id.user_avatar_unlogin, "field 'userAvatarUnlogin'");
    target.userAvatarUnlogin = finder.castView(view, R.id.user_avatar_unlogin, "field 'userAvatarUnlogin'");
    view = finder.findRequiredView(source, R.id.loginbtn, "field 'loginbtn'");
    target.loginbtn = finder.castView(view, R.id.loginbtn, "field 'loginbtn'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'userType'");
    target.userType = finder.castView(view, R.id.tv_user_type, "field 'userType'");
    // This panel's handler is the no-argument onClick overload, not the switch-based
    // onClick(View). A tap on it goes straight to the login screen.
    view = finder.findRequiredView(source, R.id.ll_usrwithoutlogin, "field 'llUsrwithoutlogin' and method 'onClick'");
    target.llUsrwithoutlogin = finder.castView(view, R.id.ll_usrwithoutlogin, "field 'llUsrwithoutlogin'");
    // The debouncing base class drops a second tap that arrives too soon after the first, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.tv_user_id, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.ll_usrlogin, "field 'llUsrlogin'");
    target.llUsrlogin = finder.castView(view, R.id.ll_usrlogin, "field 'llUsrlogin'");
    // The header frame calls clickUser, which chooses between profile editing and login.
    view = finder.findRequiredView(source, R.id.fl_user_info, "field 'flUserInfo' and method 'clickUser'");
    target.flUserInfo = finder.castView(view, R.id.fl_user_info, "field 'flUserInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickUser();
        }
      });
    view = finder.findRequiredView(source, R.id.icon_more, "field 'iconMore'");
    target.iconMore = finder.castView(view, R.id.icon_more, "field 'iconMore'");
    // These rows pass the tapped view to onClick(View), which switches on its id. Each row
    // therefore needs a matching case there, or the tap does nothing.
    view = finder.findRequiredView(source, R.id.rl_my_task, "field 'rlMyTask' and method 'onClick'");
    target.rlMyTask = finder.castView(view, R.id.rl_my_task, "field 'rlMyTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_share, "field 'iconShare'");
    target.iconShare = finder.castView(view, R.id.icon_share, "field 'iconShare'");
    view = finder.findRequiredView(source, R.id.rl_my_consunmer, "field 'rlMyConsunmer' and method 'onClick'");
    target.rlMyConsunmer = finder.castView(view, R.id.rl_my_consunmer, "field 'rlMyConsunmer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // onViewClicked is a second id-switched handler, shared by the social page row, the score and
    // account areas, and logout.
    view = finder.findRequiredView(source, R.id.rl_my_facebook, "field 'rlMyFacebook' and method 'onViewClicked'");
    target.rlMyFacebook = finder.castView(view, R.id.rl_my_facebook, "field 'rlMyFacebook'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_update_psw, "field 'iconUpdatePsw'");
    target.iconUpdatePsw = finder.castView(view, R.id.icon_update_psw, "field 'iconUpdatePsw'");
    view = finder.findRequiredView(source, R.id.rl_my_read, "field 'rlMyRead' and method 'onClick'");
    target.rlMyRead = finder.castView(view, R.id.rl_my_read, "field 'rlMyRead'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_my_message, "field 'iconMyMessage'");
    target.iconMyMessage = finder.castView(view, R.id.icon_my_message, "field 'iconMyMessage'");
    view = finder.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = finder.castView(view, R.id.rl_my_message, "field 'rlMyMessage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_contact_us, "field 'iconContactUs'");
    target.iconContactUs = finder.castView(view, R.id.icon_contact_us, "field 'iconContactUs'");
    view = finder.findRequiredView(source, R.id.rl_my_setting, "field 'rlMySetting' and method 'onClick'");
    target.rlMySetting = finder.castView(view, R.id.rl_my_setting, "field 'rlMySetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    // Routed to clickLaunage, which checks the session itself rather than the controller's ready
    // flag.
    view = finder.findRequiredView(source, R.id.rl_my_lanuage, "field 'rlMyLanuage' and method 'clickLaunage'");
    target.rlMyLanuage = finder.castView(view, R.id.rl_my_lanuage, "field 'rlMyLanuage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickLaunage();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
    target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'");
    target.ivHotDot = finder.castView(view, R.id.iv_hot_dot, "field 'ivHotDot'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.rl_my_fav, "field 'rlMyfav' and method 'onClick'");
    target.rlMyfav = finder.castView(view, R.id.rl_my_fav, "field 'rlMyfav'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view with id account_num is bound to the field scoreNum. initUI writes the score text
    // there.
    view = finder.findRequiredView(source, R.id.account_num, "field 'scoreNum'");
    target.scoreNum = finder.castView(view, R.id.account_num, "field 'scoreNum'");
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'clickBack'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack();
        }
      });
    // tv_login_charge forwards to clickRecgarge, which opens the charge activity for a ready user.
    view = finder.findRequiredView(source, R.id.tv_login_charge, "field 'tvCharge' and method 'clickRecgarge'");
    target.tvCharge = finder.castView(view, R.id.tv_login_charge, "field 'tvCharge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickRecgarge();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAcount' and method 'onViewClicked'");
    target.llAcount = finder.castView(view, R.id.ll_account, "field 'llAcount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.version_tv, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.version_tv, "field 'mVersion'");
    // rl_loginout gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_loginout, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field inject assigned, so the fragment holds no views after its view is torn
   * down. Listeners stay on the views themselves. This must mirror inject: a field added there and
   * not here would keep its view alive.
   */
  @Override public void reset(T target) {
    target.userAvatarUnlogin = null;
    target.loginbtn = null;
    target.userType = null;
    target.llUsrwithoutlogin = null;
    target.userAvatar = null;
    target.tvUserId = null;
    target.llUsrlogin = null;
    target.flUserInfo = null;
    target.iconMore = null;
    target.rlMyTask = null;
    target.iconShare = null;
    target.rlMyConsunmer = null;
    target.rlMyFacebook = null;
    target.iconUpdatePsw = null;
    target.rlMyRead = null;
    target.iconMyMessage = null;
    target.rlMyMessage = null;
    target.iconContactUs = null;
    target.rlMySetting = null;
    target.ivBg = null;
    target.rlMyLanuage = null;
    target.llScore = null;
    target.ivHotDot = null;
    target.ptrlSv = null;
    target.rlMyfav = null;
    target.scoreNum = null;
    target.backLayout = null;
    target.tvCharge = null;
    target.llAcount = null;
    target.mVersion = null;
  }
}
