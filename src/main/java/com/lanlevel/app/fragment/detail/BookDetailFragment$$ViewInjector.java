/*
 * Binds the detail fragment's views from its layout and wires two of its click handlers. inject
 * looks up each view by id in source, casts it to the matching field's type and stores it on the
 * fragment; tvLookDirectory and rlLatest also get debounced listeners that call onClick and
 * clickLatestToc. reset nulls every field that inject set, and the fragment calls it from
 * onDestroyView so it stops holding views that have been torn down.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;

import my.goodnovel.app.R;

/**
 * The bound on T keeps the target a BookDetailFragment, so its package-level view fields and its
 * two click methods are reachable from here.
 */
public class BookDetailFragment$$ViewInjector<T extends com.lanlevel.app.fragment.detail.BookDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent, so every id
        // used here must exist in the inflated layout; castView then converts the found view to
        // the field's declared type.
        target.tvBookDesc = finder.castView(finder.findRequiredView(source, R.id.tv_book_desc, "field 'tvBookDesc'"), R.id.tv_book_desc, "field 'tvBookDesc'");
        target.lvDirectory = finder.castView(finder.findRequiredView(source, R.id.lv_directory, "field 'lvDirectory'"), R.id.lv_directory, "field 'lvDirectory'");
        View view;
        // A single lookup serves both the field and the listener, which is why its description
        // names both.
        view = finder.findRequiredView(source, R.id.tv_look_directory, "field 'tvLookDirectory' and method 'onClick'");
        target.tvLookDirectory = finder.castView(view, R.id.tv_look_directory, "field 'tvLookDirectory'");
        // The debouncing listener ignores repeat clicks that arrive before the first one has
        // finished its turn on the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.gvLike = finder.castView(finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'"), R.id.gv_like, "field 'gvLike'");
        target.idStickynavlayoutInnerscrollview = finder.castView(finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'"), R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
        target.tvBookChapterLatest = finder.castView(finder.findRequiredView(source, R.id.tv_book_chapter_latest, "field 'tvBookChapterLatest'"), R.id.tv_book_chapter_latest, "field 'tvBookChapterLatest'");
        target.tvBookChapterNums = finder.castView(finder.findRequiredView(source, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'"), R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
        target.tvBookChapterTitle = finder.castView(finder.findRequiredView(source, R.id.tv_book_chapter_title, "field 'tvBookChapterTitle'"), R.id.tv_book_chapter_title, "field 'tvBookChapterTitle'");
        target.tvBookTime = finder.castView(finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'"), R.id.tv_book_time, "field 'tvBookTime'");
        target.tvMoreBook = finder.castView(finder.findRequiredView(source, R.id.tv_more_book, "field 'tvMoreBook'"), R.id.tv_more_book, "field 'tvMoreBook'");
        view = finder.findRequiredView(source, R.id.rl_latest, "field 'rlLatest' and method 'clickLatestToc'");
        target.rlLatest = finder.castView(view, R.id.rl_latest, "field 'rlLatest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLatestToc();
            }
        });
        // viewLv is declared as a plain View, so it is stored without a cast.
        target.viewLv = finder.findRequiredView(source, R.id.view_lv, "field 'viewLv'");
    }

    /**
     * Nulls the same twelve fields that inject assigns; the click listeners set on the views are
     * not removed.
     */
    @Override
    public void reset(T target) {
        target.tvBookDesc = null;
        target.lvDirectory = null;
        target.tvLookDirectory = null;
        target.gvLike = null;
        target.idStickynavlayoutInnerscrollview = null;
        target.tvBookChapterLatest = null;
        target.tvBookChapterNums = null;
        target.tvBookChapterTitle = null;
        target.tvBookTime = null;
        target.tvMoreBook = null;
        target.rlLatest = null;
        target.viewLv = null;
    }
}
