package com.obverel.noticeevent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obverel.noticeevent.service.NoticeService;

import noticeserver.NoticeServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * The host's side of the tests: the phone's networks, the main looper, toasts and the server
 * stand-in.
 */
public final class TestHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Wi-Fi connected to ssid, or, with null, Wi-Fi off; mobile data stays as given.
     */
    public static void network(String ssid, boolean mobile) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = info(ConnectivityManager.TYPE_WIFI, ssid != null);
        NetworkInfo data = info(ConnectivityManager.TYPE_MOBILE, mobile);
        // First: no active network also clears the others.
        cm.setActiveNetworkInfo(ssid != null ? wifi : mobile ? data : null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, data);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    public static void wifi(String ssid) {
        network(ssid, false);
    }

    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * Tells the app's receivers that connectivity changed, as the system does.
     */
    public static void connectivityChanged() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * NoticeService as the system runs it: created, and handed to whoever binds it.
     */
    public static ServiceController<NoticeService> noticeService() {
        ServiceController<NoticeService> service = Robolectric.buildService(NoticeService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), NoticeService.class), service.get().onBind(null));
        return service;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds, for replies from the app's background threads.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The text of view id in an activity, a dialog or a view.
     */
    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    public static String string(int id) {
        return app().getString(id);
    }

    /**
     * The text of the last toast, shown through the app's own toast layout.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.tvToastContent);
    }

    public static String versionInfo(String version) {
        return "{\"version\":\"" + version + "\",\"description\":\"修复问题\","
                + "\"appurl\":\"http://www.noticeapp.example/notice.apk\",\"sharpUrl\":\"http://www.noticeapp.example/s\","
                + "\"promotionName\":\"推荐\",\"promotionurl\":\"http://www.noticeapp.example/p\"}";
    }

    /**
     * Starts the server stand-in on free ports, points the app's URLs at it and trusts its key.
     */
    public static NoticeServer server(String versionInfo, Path store) throws IOException {
        NoticeServer server = NoticeServer.start(0, 0, versionInfo, store);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.proxy.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(server.tls.getSocketFactory());
        return server;
    }
}
