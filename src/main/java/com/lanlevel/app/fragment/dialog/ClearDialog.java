/*
 * Shows the clear-history prompt and passes each button tap, with the dialog, to the listener as a
 * flag that is true only for tv_cancel.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import my.goodnovel.app.R;

/**
 * "Clear the reading history?" Cancel reports true, clear reports false.
 */
public class ClearDialog extends Dialog implements View.OnClickListener {
    private final OnCloseListener listener;

    public ClearDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The dialog is not dismissed here, so the listener must close it for both buttons.
            // With no listener, the taps have no effect.
            listener.onClick(this, v.getId() == R.id.tv_cancel);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
