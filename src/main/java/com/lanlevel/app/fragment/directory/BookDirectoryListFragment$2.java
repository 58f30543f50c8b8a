package com.lanlevel.app.fragment.directory;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.PaybookRequest;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

/**
 * Receives the pay dialog's choice for the chapter that initPay captured in bookItem.
 */
class BookDirectoryListFragment$2 implements ReadPayDialog.OnCloseListener {
    final BookDirectoryListFragment fragment;
    final Book_itemTable bookItem;

    BookDirectoryListFragment$2(BookDirectoryListFragment fragment, Book_itemTable bookItem) {
        this.fragment = fragment;
        this.bookItem = bookItem;
    }

    @Override
    public void onClick(Dialog dialog, Book_itemTable bookItem, String pay_type, boolean last, String item_num) {
        // pay_type "1" buys one chapter with doBookPay_item. "4" buys item_num chapters with
        // doPaybook. "2" opens login and "3" recharge, as the reader does. Any other value does
        // nothing and leaves the dialog open.
        switch (pay_type) {
            case "2":
                fragment.login();
                break;
            case "3":
                Intent intent = new Intent(fragment.getActivity(), TestChargeActivity.class);
                intent.putExtra("mParam2", "1");
                fragment.startActivity(intent);
                break;
            case "1":
                //红点一样 需登录后
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(fragment.getContext()).getSession())) {
                    fragment.login();
                    return;
                }
                // A missing session sends the user to login first, so no payment request goes out.
                BookPay_itemRequest bookPayItemRequest = new BookPay_itemRequest();
                bookPayItemRequest.id = bookItem.id;
                fragment.apiClient.doBookPay_item(bookPayItemRequest, new BookDirectoryListFragment$2$1(this, last, bookItem, dialog));
                break;
            case "4":
                //红点一样 需登录后
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(fragment.getContext()).getSession())) {
                    fragment.login();
                    return;
                }
                // The null check is on the captured this.bookItem, while the id below comes from
                // the bookItem argument.
                if (this.bookItem != null) {
                    fragment.mMoreOrderId = bookItem.id;
                    fragment.mMoreOrderNum = item_num;
                    // PaybookRequest.getInstance is used here, so id and num are written again on
                    // every purchase.
                    PaybookRequest paybookRequest = PaybookRequest.getInstance();
                    paybookRequest.id = fragment.mMoreOrderId;
                    paybookRequest.num = fragment.mMoreOrderNum;

                    fragment.apiClient.doPaybook(paybookRequest, new BookDirectoryListFragment$2$2(this, dialog));
                }
                break;
        }
    }
}
