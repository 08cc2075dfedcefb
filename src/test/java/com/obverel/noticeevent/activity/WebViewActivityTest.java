/*
 * Robolectric tests of the promotion page, from the settings row that opens it to the
 * WebViewActivity it starts. Each test stores a promotion URL and name, taps the row and builds
 * WebViewActivity from the intent Settings started, so the page gets its title and URL the way the
 * app passes them. The tests then check that links load inside the web view, that the back and
 * close buttons finish the activity, and that the page's script bridge starts a QQ chat or the
 * dialer.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Settings' promotion row, tapped, and the page it opens.
     */
    private static WebViewActivity openPromotion() {
        // Without these stored values the promotion row stays hidden, which the first test checks
        // before calling this.
        PrefsHelper.put(app(), PrefKeys.keyIsFirstBoot, false);
        PrefsHelper.put(app(), PrefKeys.keyPromotionUrl, "http://www.noticeapp.example/p");
        PrefsHelper.put(app(), PrefKeys.keyPromotionName, "推荐应用");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.siv_PromotionItem);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("推荐应用", text(row, R.id.tv_SettingTittle));
        // The click goes to the inner item layout, not to the row view itself.
        row.findViewById(R.id.re_SettingItem).performClick();
        // The WebViewActivity is built from this captured intent, so the title and URL it shows
        // come from what Settings put in it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_Web));
    }

    @Test
    public void promotionOpensItsPageAndKeepsLinksInside() {
        // No promotion prefs have been stored yet in this test, so the row must not be visible.
        assertNotEquals(View.VISIBLE, Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.siv_PromotionItem).getVisibility());

        WebViewActivity activity = openPromotion();
        assertEquals("推荐应用", text(activity, R.id.tv_Title));
        assertEquals("http://www.noticeapp.example/p", web(activity).getLastLoadedUrl());
        WebView webView = activity.findViewById(R.id.wv_Web);
        // Returning true with p2 as the last loaded URL means the client loads the link in this
        // web view instead of handing it to another app.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.noticeapp.example/p2"));
        assertEquals("http://www.noticeapp.example/p2", web(activity).getLastLoadedUrl());

        // With history to go back to, the back button steps back once and leaves the activity
        // open; without history, the same button finishes it.
        web(activity).setCanGoBack(true);
        activity.findViewById(R.id.iv_BackPage).performClick();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.findViewById(R.id.iv_BackPage).performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity is opened because the previous one is already finishing.
        activity = openPromotion();
        activity.findViewById(R.id.iv_ClosePage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageScriptLaunchesQqAndDialerAndCloses() {
        WebViewActivity activity = openPromotion();
        // The page reaches the bridge under the name jsObj.
        WebJsInterface bridge = (WebJsInterface) web(activity).getJavascriptInterface("jsObj");
        bridge.LaunchQQ("");
        bridge.LaunchPhone(null);
        // An empty QQ number and a null phone number each start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        bridge.LaunchQQ("12345");
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The QQ number is placed as the uin parameter of the mqqwpa chat URI.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", qq.getDataString());
        bridge.LaunchPhone("10086");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        bridge.goColse();
        assertTrue(activity.isFinishing());
    }
}
