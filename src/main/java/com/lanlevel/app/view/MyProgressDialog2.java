/*
 * A dialog with no title, a transparent window background and the given message in
 * views_progress_message. Touches outside the dialog do not close it.
 */
package com.lanlevel.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import my.goodnovel.app.R;

/**
 * A modal spinner with a message.
 */
public class MyProgressDialog2 extends Dialog {
    public MyProgressDialog2(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once the content is set.
        setContentView(R.layout.views_progress_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.views_progress_message)).setText(message);
        setCanceledOnTouchOutside(false);
    }
}
