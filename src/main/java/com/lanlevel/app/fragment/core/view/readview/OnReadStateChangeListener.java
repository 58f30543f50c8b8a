package com.lanlevel.app.fragment.core.view.readview;

import android.graphics.Canvas;

import com.quanenor.api.table.Book_itemTable;

/**
 * Callbacks from the page view and its PageFactory to the reader that hosts them.
 */
public interface OnReadStateChangeListener {

    /** A chapter that is not cached is needed: type "up" fetches t.up_id, "next" fetches t.next_id. */
    void onChapterChanged(int chapter, int pageIndex, Book_itemTable t, String type, Canvas canvas);

    void onPageChanged(int chapter, int page);

    void onLoadChapterFailure(int chapter, int pageIndex, Book_itemTable t, String type);

    void onCenterClick();

    void onFlip();

    void onBookMarkExist(Book_itemTable t);

    /** A cached chapter is shown; chapter is its number. */
    void onCacheReadListener(String bookId, String chapter, Book_itemTable t);

    void preLoadNextChapterListener(String bookId, String itemId, Book_itemTable t);

    void preLoadUPChapterListener(String bookId, String itemId, Book_itemTable t);

    /** A paid chapter was reached with auto-buy off. */
    void onChapterFreeByNoAutoPay(String bookId, Book_itemTable t);

    /** A paid chapter was reached with auto-buy on, but it could not be bought. */
    void onChapterFreeByAutoPayNoMoney(String bookId, Book_itemTable t);
}
