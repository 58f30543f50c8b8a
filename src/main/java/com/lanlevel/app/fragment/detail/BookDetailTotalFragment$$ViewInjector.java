/*
 * Binds the detail fragment's view fields to the views with matching ids in its inflated layout,
 * and wires four of them to the fragment's click handlers. ButterKnife calls inject with a Finder
 * and a source, which here is the layout the fragment passes to ButterKnife.inject. Each
 * findRequiredView throws if the id is not in that layout, so a renamed or removed id fails at
 * bind time rather than later. castView converts the view to the field's declared type. reset
 * nulls every field that inject assigned.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;

import my.goodnovel.app.R;

/**
 * The generic bound lets the same injector bind any subclass of the fragment. It assigns the
 * fields directly, so those fields must stay non-private and in this package.
 */
public class BookDetailTotalFragment$$ViewInjector<T extends com.lanlevel.app.fragment.detail.BookDetailTotalFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners below can capture it. Every listener calls a
   * no-argument method on it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the exception message when the id is missing. It
    // names both the field and the handler bound to this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is ignored, because the handlers take no arguments.
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
        
      }
    });
    // Tapping this view runs update, which adds the book to the shelf or removes it, depending on
    // the button's current label.
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tvAddBookshelf' and method 'update'");
    target.tvAddBookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tvAddBookshelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.update();
        
      }
    });
    // Views from here to tvReadNow are bound without listeners. The fragment only writes to them
    // when a detail response arrives.
    view = finder.findRequiredView(source, R.id.iv_book_pic, "field 'ivBookPic'");
    target.ivBookPic = finder.castView(view, R.id.iv_book_pic, "field 'ivBookPic'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'");
    target.tvBookAuthor = finder.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'");
    view = finder.findRequiredView(source, R.id.ll_state, "field 'llState'");
    target.llState = finder.castView(view, R.id.ll_state, "field 'llState'");
    view = finder.findRequiredView(source, R.id.tv_book_type, "field 'tvBookType'");
    target.tvBookType = finder.castView(view, R.id.tv_book_type, "field 'tvBookType'");
    view = finder.findRequiredView(source, R.id.userScroreRe, "field 'userScroreRe'");
    target.userScroreRe = finder.castView(view, R.id.userScroreRe, "field 'userScroreRe'");
    view = finder.findRequiredView(source, R.id.tv_book_words, "field 'tvBookWords'");
    target.tvBookWords = finder.castView(view, R.id.tv_book_words, "field 'tvBookWords'");
    view = finder.findRequiredView(source, R.id.tv_book_state, "field 'tvBookState'");
    target.tvBookState = finder.castView(view, R.id.tv_book_state, "field 'tvBookState'");
    view = finder.findRequiredView(source, R.id.cotainer, "field 'cotainer'");
    target.cotainer = finder.castView(view, R.id.cotainer, "field 'cotainer'");
    // This is the read button. The fragment disables it when the book has no item to open, so
    // readNow is not reached through a disabled button.
    view = finder.findRequiredView(source, R.id.tv_read_now, "field 'tvReadNow' and method 'readNow'");
    target.tvReadNow = finder.castView(view, R.id.tv_read_now, "field 'tvReadNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.readNow();
        
      }
    });
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    target.ivCircle = finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
    view = finder.findRequiredView(source, R.id.tv_book_zhu, "field 'tvBookZhu'");
    target.tvBookZhu = finder.castView(view, R.id.tv_book_zhu, "field 'tvBookZhu'");
    view = finder.findRequiredView(source, R.id.iv_zu, "field 'ivZu'");
    target.ivZu = finder.castView(view, R.id.iv_zu, "field 'ivZu'");
    view = finder.findRequiredView(source, R.id.tv_book_desc, "field 'tvBookDesc'");
    target.tvBookDesc = finder.castView(view, R.id.tv_book_desc, "field 'tvBookDesc'");
    view = finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'");
    target.gvLike = finder.castView(view, R.id.gv_like, "field 'gvLike'");
    view = finder.findRequiredView(source, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
    target.tvBookChapterNums = finder.castView(view, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
    view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'");
    target.tvBookTime = finder.castView(view, R.id.tv_book_time, "field 'tvBookTime'");
    // Tapping the latest-chapter row runs onClickDirect, which opens the chapter directory.
    view = finder.findRequiredView(source, R.id.rl_latest, "field 'rlLatest' and method 'onClickDirect'");
    target.rlLatest = finder.castView(view, R.id.rl_latest, "field 'rlLatest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickDirect();
        
      }
    });
    // viewLv has the plain View type, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_lv, "field 'viewLv'");
    target.viewLv = view;
  }

  /**
   * reset nulls all 21 fields that inject set, so the fragment drops its references to the
   * destroyed layout. Any fragment code that runs after this must not touch them until the next
   * inject.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvAddBookshelf = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.llState = null;
    target.tvBookType = null;
    target.userScroreRe = null;
    target.tvBookWords = null;
    target.tvBookState = null;
    target.cotainer = null;
    target.tvReadNow = null;
    target.ivCircle = null;
    target.tvBookZhu = null;
    target.ivZu = null;
    target.tvBookDesc = null;
    target.gvLike = null;
    target.tvBookChapterNums = null;
    target.tvBookTime = null;
    target.rlLatest = null;
    target.viewLv = null;
  }
}
