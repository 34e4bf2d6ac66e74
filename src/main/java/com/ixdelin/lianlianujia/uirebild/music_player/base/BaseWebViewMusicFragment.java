package com.ixdelin.lianlianujia.uirebild.music_player.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

/**
 * A music source shown as a web page (getUrl): the page calls back through the interface the
 * subclass adds (addJavascriptInterface) to set the title and play songs on the box.
 */
public abstract class BaseWebViewMusicFragment extends BaseFragment {

    protected TextView tvTitle;
    protected WebView mWebView;

    public abstract String getUrl();

    public abstract void addJavascriptInterface(WebView webView);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jdplay_webview;
    }

    @Override
    protected void initPresenter() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle = view.findViewById(R.id.tvTitle);
        mWebView = view.findViewById(R.id.web_view);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        addJavascriptInterface(mWebView);
        mWebView.loadUrl(getUrl());
    }
}
