/*
 * Shows a page in a WebView, taking its title and address from intent extras keyed by
 * keyPromotionName and keyPromotionUrl. onCreate configures the WebView, registers a JavaScript
 * bridge, loads the URL if one was passed, then attaches the chrome and page clients. The back
 * arrow and the back key step through the page history before leaving, and onDestroy releases the
 * WebView.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.constants.PrefKeys.keyPromotionName;
import static com.obverel.noticeevent.constants.PrefKeys.keyPromotionUrl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverel.noticeevent.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private WebView webView;
    private ImageView backButton;
    private ImageView closeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);

        backButton = (ImageView) findViewById(R.id.iv_BackPage);
        backButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_ClosePage);
        closeButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_Title);
        webView = (WebView) findViewById(R.id.wv_Web);

        // A missing title extra leaves the layout's own title text in place.
        String title = getIntent().getStringExtra(keyPromotionName);
        if (title != null) {
            titleText.setText(title);
        }
        String url = getIntent().getStringExtra(keyPromotionUrl);

        // Turns on script, DOM storage and windows opened by script; the default cache mode
        // follows normal HTTP caching.
        WebSettings webSetting = webView.getSettings();
        webSetting.setBuiltInZoomControls(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // add java script interface
        webView.addJavascriptInterface(createJsBridge(), "jsObj");


        // The bridge is registered before this load, so the first page already sees the object
        // named jsObj. With no URL, nothing loads and the view stays blank.
        if (url != null && url.length() > 0) {
            webView.setVerticalScrollBarEnabled(false);
            webView.loadUrl(url);
        }

        bindWebView();
    }

    private void bindWebView() {
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new CustomWebViewClient(this));

    }

    private Object createJsBridge() {
        return new WebJsInterface(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, since nothing else here
        // releases it.
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_BackPage: {
                // The back arrow steps back through the page history and finishes only when there
                // is none; the close icon finishes at once.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            }
            case R.id.iv_ClosePage: {
                finish();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;
        // The back key is consumed only when the WebView has history; otherwise the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            retValue = true;
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }
}
