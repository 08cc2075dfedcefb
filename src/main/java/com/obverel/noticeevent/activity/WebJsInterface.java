/*
 * Exposes three methods to script in WebViewActivity's page: one opens a QQ chat for a given
 * number, one opens the dialer with a number, and one closes the page. Only methods marked
 * @JavascriptInterface can be called from script.
 */
package com.obverel.noticeevent.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * webview交互类
 *
 */
class WebJsInterface {
    final WebViewActivity activity;

    WebJsInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * webview启动QQ
     */
    @JavascriptInterface
    public void LaunchQQ(final String val) {
        // A null or empty number is ignored and starts nothing.
        if (val != null && val.length() > 0) {
            final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + val;
            this.activity
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url)));
        }
    }

    /**
     * webview启动拨号
     */
    @JavascriptInterface
    public void LaunchPhone(final String val) {
        if (val != null && val.length() > 0) {
            Intent intent = new Intent(
                    Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            intent.setData(Uri.parse("tel:" + val));
            this.activity.startActivity(intent);
        }
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void goColse() {
        this.activity.finish();
    }
}
