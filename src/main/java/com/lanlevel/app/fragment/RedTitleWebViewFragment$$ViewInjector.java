/*
 * Binds the fragment's web view, title text, back icon and progress bar from a view source,
 * failing when any required view is absent. It routes debounced clicks on the back icon to the
 * fragment's onClick. reset nulls all four fields after the view is destroyed.
 */
package com.lanlevel.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import my.goodnovel.app.R;

public class RedTitleWebViewFragment$$ViewInjector<T extends RedTitleWebViewFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is absent, and castView
        // converts the view to the field's type, naming the field in its error.
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.top_menu_text_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores rapid repeat taps, so onClick is not fired twice for one
        // quick double tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    }

    @Override public void reset(T target) {
        target.mWebView = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.mProgressBar = null;
    }
}
