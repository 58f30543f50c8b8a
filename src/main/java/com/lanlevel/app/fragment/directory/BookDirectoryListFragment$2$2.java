package com.lanlevel.app.fragment.directory;

import android.app.Dialog;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.json.JSONObject;

/**
 * Success listener for the doPaybook multi-chapter purchase. Unlike the single-chapter path it
 * never checks isRead and never finishes the host activity.
 */
class BookDirectoryListFragment$2$2 implements ApiClient.OnSuccessListener {
    final BookDirectoryListFragment$2 closeListener;
    final Dialog dialog;

    BookDirectoryListFragment$2$2(BookDirectoryListFragment$2 closeListener, Dialog dialog) {
        this.closeListener = closeListener;
        this.dialog = dialog;
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A null activity and a finishing activity both cancel requests, so nothing is opened from
        // a screen that is closing.
        if (closeListener.fragment.getActivity() == null) {
            if (closeListener.fragment.apiClient != null) {
                closeListener.fragment.apiClient.cancelRequests();
            }
            return;
        }
        if (closeListener.fragment.getActivity().isFinishing()) {
            if (closeListener.fragment.apiClient != null) {
                closeListener.fragment.apiClient.cancelRequests();
            }
            return;
        }
        dialog.dismiss();
        // The reader opens at closeListener.bookItem, the chapter captured when initPay built the
        // listener.
        closeListener.fragment.bookTable.view_book_item_id = closeListener.bookItem.id;
        ReadBookActivity.startActivity(closeListener.fragment.getActivity(), closeListener.fragment.bookTable, closeListener.fragment.bookTable.isFromSD, "1", -1, -1);
    }
}
