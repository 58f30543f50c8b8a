/*
 * Shows the recharge prompt and passes each tap to the listener as a flag that is true only for
 * tv_cancel.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import my.goodnovel.app.R;

/**
 * "Not enough coins" prompt. Cancel reports true and closes the dialog; recharge reports false.
 */
public class ChargeDialog extends Dialog implements View.OnClickListener {
    private final OnCloseListener listener;

    public ChargeDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_charge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean cancel = v.getId() == R.id.tv_cancel;
        // Only cancel closes the dialog here, and it does so before the listener runs. A recharge
        // tap leaves it open for the listener to close or replace.
        if (cancel) {
            dismiss();
        }
        // A null listener still lets cancel close the dialog, while recharge then does nothing.
        if (listener != null) {
            listener.onClick(this, cancel);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
