/*
 * Binds seven views of a ReadDirectoryListFragment from its inflated layout into the fragment's
 * fields and attaches two click handlers; reset clears those fields again. inject must run after
 * the layout exists, because each lookup uses findRequiredView, which fails with the quoted field
 * description when an id is absent from the layout. The fragment triggers inject through
 * ButterKnife.inject in onCreateView and reset through ButterKnife.reset in onDestroyView.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class ReadDirectoryListFragment$$ViewInjector<T extends ReadDirectoryListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvDirectory = finder.castView((View) finder.findRequiredView(source, R.id.rv_directory, "field 'rvDirectory'"), R.id.rv_directory, "field 'rvDirectory'");
    target.rlRootDirectory = finder.castView((View) finder.findRequiredView(source, R.id.rl_root_directory, "field 'rlRootDirectory'"), R.id.rl_root_directory, "field 'rlRootDirectory'");
    View view;
    // The found View is kept in a local so the same instance both fills tvChapterSort and receives
    // the sort click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_chapter_sort, "field 'tvChapterSort' and method 'onClick'");
    target.tvChapterSort = finder.castView(view, R.id.tv_chapter_sort, "field 'tvChapterSort'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap toggles the sort order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.llEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptySubtext = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
    target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
  }

  /**
   * Nulls every field inject set, so the fragment keeps no view references after its view is
   * destroyed.
   */
  @Override public void reset(T target) {
    target.rvDirectory = null;
    target.rlRootDirectory = null;
    target.tvChapterSort = null;
    target.llEmptyText = null;
    target.llEmptySubtext = null;
    target.llEmpty = null;
    target.ivBack = null;
  }
}
