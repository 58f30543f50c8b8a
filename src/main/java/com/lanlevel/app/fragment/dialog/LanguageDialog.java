package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

/**
 * First-run choice of simplified ("0") or traditional ("1") Chinese; skip stores "0". The choice is
 * stored before the listener runs, because the listener reads it back.
 */
public class LanguageDialog extends Dialog implements View.OnClickListener {
    private final OnCloseListener listener;
    private RadioGroup languages;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String str);
    }

    public LanguageDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language);
        setCancelable(false);
        languages = (RadioGroup) findViewById(R.id.rg_language);
        findViewById(R.id.tv_language_confirm).setOnClickListener(this);
        findViewById(R.id.tv_language_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_language_skip) {
            // skipping keeps the default, simplified, which screens such as the salary list read back
            SharedPrefsUtil.getInstance(getContext()).setLanuageType("0");
            listener.onClick(this, false, null);
            return;
        }
        String type = languages.getCheckedRadioButtonId() == R.id.rb_simple ? "0" : "1";
        SharedPrefsUtil.getInstance(getContext()).setLanuageType(type);
        listener.onClick(this, true, type);
    }
}
