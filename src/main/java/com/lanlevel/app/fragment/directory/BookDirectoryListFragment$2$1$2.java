package com.lanlevel.app.fragment.directory;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Same outcome as BookDirectoryListFragment$2$1$1: dismiss pay.val$dialog, open the reader at the
 * paid chapter, and finish the host if isRead is "1".
 */
class BookDirectoryListFragment$2$1$2 implements ApiClient.OnSuccessListener { final BookDirectoryListFragment$2$1 pay;
    BookDirectoryListFragment$2$1$2(BookDirectoryListFragment$2$1 pay) {
        this.pay = pay;
    }
    @Override
    public void callback(JSONObject jsonObject) {
        // When the activity is finishing, requests are cancelled and the dialog stays as it is.
        if (pay.this$1.fragment.getActivity().isFinishing()) {
            if (pay.this$1.fragment.apiClient != null) {
                pay.this$1.fragment.apiClient.cancelRequests();
            }

            return;
        }
        pay.val$dialog.dismiss();
        // Points the reader at pay.this$1.bookItem before launch.
        pay.this$1.fragment.bookTable.view_book_item_id = pay.this$1.bookItem.id;
        ReadBookActivity.startActivity(pay.this$1.fragment.getActivity(), pay.this$1.fragment.bookTable, pay.this$1.fragment.bookTable.isFromSD, "1", -1, -1);
        if (pay.this$1.fragment.isRead.equals("1")) {
            EventBus.getDefault().post(new DetailFinishEvent(
                    "OK"));
            pay.this$1.fragment.getActivity().finish();

        }
    }
}
