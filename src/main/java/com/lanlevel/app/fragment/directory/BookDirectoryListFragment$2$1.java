package com.lanlevel.app.fragment.directory;

import android.app.Dialog;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.table.Book_itemTable;

import org.json.JSONObject;

/**
 * After one chapter is bought: records the dialog's auto-buy choice (last) with book_user_add, then
 * BookDirectoryListFragment$2$1$1 (on) or $2$1$2 (off) opens the reader at that chapter.
 */
class BookDirectoryListFragment$2$1 implements ApiClient.OnSuccessListener {
    final BookDirectoryListFragment$2 this$1;
    final boolean val$last;
    final Book_itemTable val$bookItem;
    final Dialog val$dialog;

    BookDirectoryListFragment$2$1(BookDirectoryListFragment$2 this$1, boolean last, Book_itemTable bookItem, Dialog dialog) {
        this.this$1 = this$1;
        this.val$last = last;
        this.val$bookItem = bookItem;
        this.val$dialog = dialog;
    }

    @Override
    public void callback(JSONObject jsonObject) {
        BookDirectoryListFragment fragment = this$1.fragment;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            if (fragment.apiClient != null) {
                fragment.apiClient.cancelRequests();
            }
            return;
        }
        BookBook_user_addRequest request = new BookBook_user_addRequest();
        request.book_id = fragment.bookTable.id;
        request.item_id = val$bookItem.id;
        request.is_pay = val$last ? "1" : "0";
        if (val$last) {
            fragment.apiClient.doBookBook_user_add(request, new BookDirectoryListFragment$2$1$1(this));
        } else {
            fragment.apiClient.doBookBook_user_add(request, new BookDirectoryListFragment$2$1$2(this));
        }
    }
}
