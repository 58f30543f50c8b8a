package com.lanlevel.app.fragment.directory;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Success listener that closes pay.val$dialog and opens the reader at pay.this$1.bookItem,
 * finishing the host when isRead is "1".
 */
class BookDirectoryListFragment$2$1$1 implements ApiClient.OnSuccessListener {
    final BookDirectoryListFragment$2$1 pay;

    BookDirectoryListFragment$2$1$1(BookDirectoryListFragment$2$1 pay) {
        this.pay = pay;
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A finishing activity cancels pending requests and skips both the dismiss and the reader
        // launch.
        if (pay.this$1.fragment.getActivity().isFinishing()) {
            if (pay.this$1.fragment.apiClient != null) {
                pay.this$1.fragment.apiClient.cancelRequests();
            }
            return;
        }
        pay.val$dialog.dismiss();
        // The chapter id must be on bookTable before startActivity, which passes bookTable to the
        // reader.
        pay.this$1.fragment.bookTable.view_book_item_id = pay.this$1.bookItem.id;
        ReadBookActivity.startActivity(pay.this$1.fragment.getActivity(), pay.this$1.fragment.bookTable, pay.this$1.fragment.bookTable.isFromSD, "1", -1, -1);
        if (pay.this$1.fragment.isRead.equals("1")) {
            EventBus.getDefault().post(new DetailFinishEvent(
                    "OK"));
            pay.this$1.fragment.getActivity().finish();

        }
    }
}
