package com.obverel.noticeevent.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads every link of the promotion page in the same WebView instead of handing it to a browser.
 */
class CustomWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    CustomWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
