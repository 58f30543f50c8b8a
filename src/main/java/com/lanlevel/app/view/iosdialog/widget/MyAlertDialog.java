/*
 * Inflates one layout, keeps its title, content frame and two buttons in fields, and wraps it in a
 * platform Dialog. builder() must run before any setter or show, since those fields and the dialog
 * are null until then. Setters return this so calls can be chained, ending in show().
 */
package com.lanlevel.app.view.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import my.goodnovel.app.R;

/**
 * An iOS-style alert: a title, custom content and up to two buttons. A button calls its listener
 * and then closes the dialog.
 */
public class MyAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private FrameLayout content;
    private Button negative;
    private Button positive;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.views_alert_dialog, null);
        title = (TextView) view.findViewById(R.id.views_alert_title);
        content = (FrameLayout) view.findViewById(R.id.views_alert_content);
        negative = (Button) view.findViewById(R.id.views_alert_negative);
        positive = (Button) view.findViewById(R.id.views_alert_positive);
        dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Removes the window's default background, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 85% of the screen width, e.g. 918 px on a 1080 px screen; height follows the
        // content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public MyAlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setView(View view) {
        // Replaces any content set earlier.
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negative, text, listener);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positive, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the button then just closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener returns, so the listener still sees the dialog open.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
