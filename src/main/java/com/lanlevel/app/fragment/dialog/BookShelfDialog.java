/*
 * Shows the shelf prompt and passes each button tap, with the dialog, to the listener. The flag is
 * true only for tv_cancel, so the join button reports false.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import my.goodnovel.app.R;

/**
 * "Add this book to the shelf before leaving?" Leave reports true, add reports false.
 */
public class BookShelfDialog extends Dialog implements View.OnClickListener {
    private final OnCloseListener listener;

    public BookShelfDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_shelf);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The dialog stays open here; closing it is left to the listener. With no listener,
            // taps do nothing.
            listener.onClick(this, v.getId() == R.id.tv_cancel);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
