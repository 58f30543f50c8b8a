/*
 * Binds CommunityFragment's five views by id when injected and sets them back to null on reset.
 * findRequiredView fails with the quoted field name when the layout lacks an id, and castView does
 * the same when the view's type doesn't match the field.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;

import my.goodnovel.app.R;

public class CommunityFragment$$ViewInjector<T extends CommunityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  /**
   * Reached through ButterKnife.reset in CommunityFragment.onDestroyView, so no view references
   * outlive the fragment's view.
   */
  @Override public void reset(T target) {
    target.lvComment = null;
    target.llEmpty = null;
    target.llEmptyText = null;
    target.etComment = null;
    target.tvSend = null;
  }
}
