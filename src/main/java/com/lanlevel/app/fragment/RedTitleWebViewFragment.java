/*
 * Shows a web page under a title bar. newInstance packs the title, URL and a back-mode flag into
 * arguments, onCreate reads them back, and onCreateView inflates the layout, injects views and
 * loads the URL with JavaScript enabled. The stored session, when present, goes out as a token
 * header on that first load. A custom web client keeps later links in the same view and shows the
 * progress bar while a page loads, and the chrome client feeds load progress to it. The back icon
 * either opens the start screen or finishes the activity.
 */
package com.lanlevel.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Map;

import my.goodnovel.app.R;

public class RedTitleWebViewFragment extends BaseFrameFragment {
    private static final String ARG_URL = "arg_url";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String webUrl = "";
    private String mParam2;
    private String mParam3;
    private OnFragmentInteractionListener mListener;

    public RedTitleWebViewFragment() {
        // Required empty public constructor
    }

    private Map<String, String> extraHeaders = new HashMap<String, String>();

    ProgressBar mProgressBar;

    WebView mWebView;


    TextView tvTitle;

    ImageView ivBack;



    public static RedTitleWebViewFragment
    newInstance(String param2, String url, String param3) {
        // Clears the pop activity's static navigation-bar flag as a side effect of building the
        // fragment.
        PopActivity.gShowNavigationBar = false;
        RedTitleWebViewFragment fragment = new RedTitleWebViewFragment();
        Bundle args = new Bundle();
        // param2 becomes the title text and param3 selects the back behaviour in onClick.
        args.putString(ARG_URL, url);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, webUrl stays empty and the title and back mode stay null.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.layout_red_webview, container, false);
        // Injection must come before initUI, which dereferences the bound views straight away.
        ButterKnife.inject(this, myView);
        initUI();
        return myView;
    }

    private void initUI() {
        tvTitle.setText(mParam2);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // WebChromeClient
        class MyWebChromeClient extends WebChromeClient {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers progress callbacks that arrive after reset has cleared the
                // bound views.
                if (mProgressBar!=null) {
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // The token header is added only when a non-empty session is stored; otherwise the page
        // loads with no extra headers.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())){
            this.extraHeaders.put("token",SharedPrefsUtil.getInstance(getContext()).getSession());
        }

        // Only this first load carries the extra headers. Pages that the web client later loads
        // with loadUrl(url) are sent without them.
        mWebView.loadUrl(webUrl,extraHeaders);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed, matching the injector's reset.
        ButterKnife.reset(this);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true without loading blocks item links; for example, a tap on
            // .../item/index?id=5 leaves the current page in place. Every other URL is loaded in
            // this same view rather than handed to another app.
            if (url != null && url.contains("/item/index?id=")) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is visible from page start until onPageFinished hides it. The null checks
            // cover callbacks that arrive after the views are reset.
            if (mProgressBar!=null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mProgressBar!=null) {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
    }

    public void onClick() {
        // Back mode "-1" opens the start screen. A null param3 or any other value finishes the
        // host activity; the equals call is made on the literal, so a null value cannot throw
        // here.
        if ("-1".equals(mParam3)){
            StartActivity.startActivity(activity);
        }else{
            getActivity().finish();
        }
    }

}
