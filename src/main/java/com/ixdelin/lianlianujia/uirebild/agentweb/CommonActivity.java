package com.ixdelin.lianlianujia.uirebild.agentweb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

/**
 * Shows the web page whose address comes in the extra "urlKey" (user agreement, privacy policy,
 * banners, shop pages), under the page's own title.
 */
public class CommonActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        final TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("urlKey");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
