/*
 * Shows a full-screen WebView for the url passed in the "toolurl" extra. getLayoutId returns 0, so
 * the view is built and set in init.
 */
package com.lordenia.hundredbook.adv;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.BaseActivity;

/**
 * Shows an ad's page: the url in the extra "toolurl" (the reader's ad overlay passes it).
 */
public class AdWebActivity extends BaseActivity<EmptyPresenter> {
    @Override
    public int getLayoutId() {
        // No layout resource; init supplies the content view.
        return 0;
    }

    @Override
    public void init() {
        WebView webView = new WebView(this);
        // links open in this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The url is loaded exactly as passed in the extra.
        webView.loadUrl(getIntent().getStringExtra("toolurl"));
    }
}
