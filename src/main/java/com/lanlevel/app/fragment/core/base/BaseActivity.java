/*
 * Base for activities that follow a fixed set-up order. onCreate sets the layout from getLayoutId,
 * applies a status bar colour if one was set, binds views with ButterKnife, then calls
 * initToolBar, initDatas and configViews in that order. Subclasses also get visibility helpers
 * that skip null views, a fullscreen toggle for the status bar, and one loading dialog that is
 * created on first use and reused.
 */
package com.lanlevel.app.fragment.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lanlevel.app.view.MyProgressDialog2;

import my.goodnovel.app.R;

/**
 * Base of the reader activity: binds the layout before the subclass sets itself up, and offers
 * show/hide helpers, the status bar toggle and one shared loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Status bar colour, set by the subclass in getLayoutId; 0 keeps the theme's. */
    protected int statusBarColor = 0;
    protected Context mContext;
    private MyProgressDialog2 mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId runs before the colour check below, so a statusBarColor set there is seen;
        // ButterKnife injects after this line, once the views exist.
        setContentView(getLayoutId());
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        ButterKnife.inject(this);
        mContext = this;
        initToolBar();
        initDatas();
        configViews();
    }

    public abstract int getLayoutId();

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();

    protected void gone(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    protected void visible(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyProgressDialog2(this, getString(R.string.text_load));
        }
        // Skips a second show of an already visible dialog, and skips showing at all on an
        // activity that is closing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void dismissDialog() {
        hideDialog();
        // Dropping the reference makes the next showDialog build a new dialog instead of reusing
        // this one.
        mLoadingDialog = null;
    }
}
