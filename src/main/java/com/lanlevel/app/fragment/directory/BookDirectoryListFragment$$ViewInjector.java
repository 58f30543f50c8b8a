/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout, wires the sort
 * label and the bottom bar to the fragment's onClick, and clears the same fields again on reset.
 * ButterKnife calls inject with a finder and the root view as source, so inject must run before
 * the fragment reads any of these fields.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class BookDirectoryListFragment$$ViewInjector<T extends BookDirectoryListFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is the ButterKnife lookup that fails when the id is absent instead of
        // returning null; the quoted text names the field in that failure, and castView turns the
        // view into the field's declared type.
        target.lvDirectory = finder.castView((View) finder.findRequiredView(source, R.id.lv_directory, "field 'lvDirectory'"), R.id.lv_directory, "field 'lvDirectory'");
        target.llEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.tvChapterLoading = finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_loading, "field 'tvChapterLoading'"), R.id.tv_chapter_loading, "field 'tvChapterLoading'");
        View view;
        // The view is kept in a local because it serves twice, as the field value and as the click
        // source.
        view = (View) finder.findRequiredView(source, R.id.tv_chapter_sort, "field 'tvChapterSort' and method 'onClick'");
        target.tvChapterSort = finder.castView(view, R.id.tv_chapter_sort, "field 'tvChapterSort'");
        // DebouncingOnClickListener drops rapid repeated taps and passes the rest to doClick,
        // which hands the clicked view to the fragment's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlBottom is routed to the same onClick, which tells the two sources apart by view id.
        view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlRootDirectory = finder.castView((View) finder.findRequiredView(source, R.id.rl_root_directory, "field 'rlRootDirectory'"), R.id.rl_root_directory, "field 'rlRootDirectory'");
    }

    /**
     * Called through ButterKnife.reset from the fragment's onDestroyView; each field set in inject
     * is nulled here.
     */
    @Override
    public void reset(T target) {
        target.lvDirectory = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.tvChapterLoading = null;
        target.tvChapterSort = null;
        target.rlBottom = null;
        target.rlRootDirectory = null;
    }
}
