/*
 * Tests the settings screen: its defaults and the explanation shown once, picking the Wi-Fi from
 * configured networks with a search, the in-layout time picker, choosing an app to open, saving,
 * and sharing the stored URL. settings() stores the explanation as already confirmed, so
 * getLatestDialog returns the dialog a test opens itself. tap clicks a row's inner item and idles
 * the main looper so posted work runs. choose needs the choose-list dialog to be the latest one.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.model.ListItem;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.view.SlipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity launch() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Settings with the explanation already confirmed.
     */
    private static SettingActivity settings() {
        // With the flag false, launch shows no explanation dialog.
        PrefsHelper.put(app(), PrefKeys.keyIsFirstBoot, false);
        return launch();
    }

    private static String row(Activity activity, int row, int part) {
        return text(activity.findViewById(row), part);
    }

    private static void tap(Activity activity, int row) {
        activity.findViewById(row).findViewById(R.id.re_SettingItem).performClick();
        // Dialogs and the picker may be shown through posted work, which idle runs.
        idle();
    }

    /**
     * Taps the entry titled title in the open choose-list dialog.
     */
    private static void choose(String title) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_ChooseList);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ListItem) adapter.getItem(i)).getTitle().equals(title)) {
                // The row view is built from the adapter and its re_ChooseItem clicked, where the
                // dialog's selection handling is attached.
                adapter.getView(i, null, list).findViewById(R.id.re_ChooseItem).performClick();
                return;
            }
        }
        // Reached only when no entry has that title.
        fail(title + " not listed");
    }

    @Test
    public void aTapWithJitterTogglesARowSwitch() {
        SlipButton slip = settings().findViewById(R.id.siv_IsAutoOpenApp).findViewById(R.id.slb_Switch);
        long t = SystemClock.uptimeMillis();
        // DOWN at x=5, six MOVEs to x=25 and UP at x=25: a 20 px drift still toggles the switch
        // on, as a tap.
        slip.onTouch(slip, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int i = 0; i < 6; i++) {
            slip.onTouch(slip, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 25, 5, 0));
        }
        slip.onTouch(slip, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 25, 5, 0));
        assertTrue(slip.getChooseStatus());
    }

    private static void addNetwork(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        // Configured SSIDs are stored in quotes, yet the list shows the bare name, as
        // choose("Office") shows.
        config.SSID = "\"" + ssid + "\"";
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).addNetwork(config);
    }

    @Test
    public void loadsDefaultsAndExplainsOnce() {
        SettingActivity activity = launch();
        assertEquals(string(R.string.title_wifi), row(activity, R.id.siv_NowWifiName, R.id.tv_SettingTittle));
        assertEquals(string(R.string.title_about), row(activity, R.id.siv_AboutApp, R.id.tv_SettingTittle));
        // With no Wi-Fi connected and none stored, the row shows the not-on-Wi-Fi text; nothing
        // stored gives the default times 9:00 and 17:30.
        assertEquals(string(R.string.wifistate_notwifi), row(activity, R.id.siv_NowWifiName, R.id.tv_SettingValue));
        assertEquals("9:00", row(activity, R.id.siv_GoWorkTime, R.id.tv_SettingValue));
        assertEquals("17:30", row(activity, R.id.siv_OutWorkTime, R.id.tv_SettingValue));
        assertEquals(string(R.string.title_none), row(activity, R.id.siv_IsAutoOpenApp, R.id.tv_SettingValue));

        // The first launch shows the explanation dialog.
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.title_explanation), text(explanation, R.id.tv_DialogTitle));
        explanation.findViewById(R.id.tv_ConfirmButton).performClick();
        assertFalse(explanation.isShowing());

        // After it was confirmed, a relaunch opens no new dialog, and with no stored name the row
        // shows the connected SSID.
        wifi("Cafe");
        activity = launch();
        assertSame(explanation, ShadowDialog.getLatestDialog());
        assertEquals("Cafe", row(activity, R.id.siv_NowWifiName, R.id.tv_SettingValue));

        // Stored values win over the connected SSID and the defaults, and are shown as stored.
        PrefsHelper.put(app(), PrefKeys.keyWifiName, "Office");
        PrefsHelper.put(app(), PrefKeys.keyGoWork, "08:30");
        PrefsHelper.put(app(), PrefKeys.keyOpenAppName, "Clock");
        activity = launch();
        assertEquals("Office", row(activity, R.id.siv_NowWifiName, R.id.tv_SettingValue));
        assertEquals("08:30", row(activity, R.id.siv_GoWorkTime, R.id.tv_SettingValue));
        assertEquals("Clock", row(activity, R.id.siv_IsAutoOpenApp, R.id.tv_SettingValue));
    }

    @Test
    public void picksWifiFromConfiguredNetworks() {
        addNetwork("Office");
        addNetwork("Home");
        SettingActivity activity = settings();
        tap(activity, R.id.siv_NowWifiName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.title_choosewifi), text(dialog, R.id.tv_ChooesTitle));
        ListView list = dialog.findViewById(R.id.lv_ChooseList);
        // Both configured networks are listed; the search "OFF" keeps only Office, so matching
        // ignores case.
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) dialog.findViewById(R.id.et_SearchInput)).setText("OFF");
        assertEquals(1, list.getAdapter().getCount());

        choose("Office");
        assertFalse(dialog.isShowing());
        assertEquals("Office", row(activity, R.id.siv_NowWifiName, R.id.tv_SettingValue));
    }

    @Test
    public void wifiUnavailableAsksToOpenIt() {
        SettingActivity activity = settings();
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
        tap(activity, R.id.siv_NowWifiName);
        assertEquals(string(R.string.msg_openwifi), toast());
    }

    @Test
    public void picksTimesInThePicker() {
        SettingActivity activity = settings();
        // The time picker is shown inside the activity's own layout, not in a dialog.
        tap(activity, R.id.siv_GoWorkTime);
        assertEquals(string(R.string.title_gowork), text(activity, R.id.tvTitle));
        ((NumberPicker) activity.findViewById(R.id.hour)).setValue(8);
        ((NumberPicker) activity.findViewById(R.id.min)).setValue(5);
        activity.findViewById(R.id.btnSubmit).performClick();
        // Idling the looper for a second lets the closing run until outmost_container is removed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(activity.findViewById(R.id.outmost_container));
        assertEquals("08:05", row(activity, R.id.siv_GoWorkTime, R.id.tv_SettingValue));

        tap(activity, R.id.siv_OutWorkTime);
        assertEquals(string(R.string.title_outwork), text(activity, R.id.tvTitle));
        ((NumberPicker) activity.findViewById(R.id.hour)).setValue(18);
        // Cancel closes without saving; the row still shows 17:30 below.
        activity.findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(activity.findViewById(R.id.outmost_container));

        tap(activity, R.id.siv_OutWorkTime);
        long now = SystemClock.uptimeMillis();
        // A touch at (1, 1) on the outer container, outside the picker, closes it without saving.
        activity.findViewById(R.id.outmost_container).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(activity.findViewById(R.id.outmost_container));
        assertEquals("17:30", row(activity, R.id.siv_OutWorkTime, R.id.tv_SettingValue));

        tap(activity, R.id.siv_OutWorkTime);
        ((NumberPicker) activity.findViewById(R.id.hour)).setValue(18);
        ((NumberPicker) activity.findViewById(R.id.min)).setValue(30);
        // The row updates at submit, before the looper is idled.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("18:30", row(activity, R.id.siv_OutWorkTime, R.id.tv_SettingValue));
    }

    @Test
    public void picksTheAppToOpen() {
        // Installs a package labelled Clock so it appears in the app list.
        PackageInfo clock = new PackageInfo();
        clock.packageName = "com.example.clock";
        clock.applicationInfo = new ApplicationInfo();
        clock.applicationInfo.packageName = clock.packageName;
        clock.applicationInfo.nonLocalizedLabel = "Clock";
        shadowOf(app().getPackageManager()).installPackage(clock);
        // A connected Wi-Fi gives the Wi-Fi row a value, so the save below is not refused.
        wifi("Office");
        SettingActivity activity = settings();
        tap(activity, R.id.siv_IsAutoOpenApp);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_ChooseList);
        // The list begins with the "none" entry.
        assertEquals(string(R.string.title_none), ((ListItem) list.getAdapter().getItem(0)).getTitle());

        choose("Clock");
        assertEquals("Clock", row(activity, R.id.siv_IsAutoOpenApp, R.id.tv_SettingValue));
        activity.findViewById(R.id.tv_SubmitBtn).performClick();
        // Saving stores both the package name and its label.
        assertEquals("com.example.clock", PrefsHelper.getString(app(), PrefKeys.keyOpenAppPackage));
        assertEquals("Clock", PrefsHelper.getString(app(), PrefKeys.keyOpenAppName));
    }

    @Test
    public void saveStoresSettingsAndClearsDatesOnNewWifi() {
        // Office is stored, and all three date keys hold today's date.
        PrefsHelper.put(app(), PrefKeys.keyWifiName, "Office");
        for (String key : new String[]{PrefKeys.keyGoWorkDate, PrefKeys.keyOutWorkDate, PrefKeys.keyLastWorkTime}) {
            PrefsHelper.put(app(), key, DeviceUtil.getDate());
        }
        addNetwork("Home");
        SettingActivity activity = settings();
        // Saving with the Wi-Fi unchanged keeps the dates and stores the shown default times.
        activity.findViewById(R.id.tv_SubmitBtn).performClick();
        assertEquals(DeviceUtil.getDate(), PrefsHelper.getString(app(), PrefKeys.keyGoWorkDate));
        assertEquals("9:00", PrefsHelper.getString(app(), PrefKeys.keyGoWork));
        assertEquals("17:30", PrefsHelper.getString(app(), PrefKeys.keyOutWork));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(string(R.string.msg_settingsuccess), toast());

        activity = settings();
        tap(activity, R.id.siv_NowWifiName);
        // Switching to Home and saving empties all three date keys.
        choose("Home");
        activity.findViewById(R.id.tv_SubmitBtn).performClick();
        assertEquals("Home", PrefsHelper.getString(app(), PrefKeys.keyWifiName));
        assertEquals("", PrefsHelper.getString(app(), PrefKeys.keyGoWorkDate));
        assertEquals("", PrefsHelper.getString(app(), PrefKeys.keyOutWorkDate));
        assertEquals("", PrefsHelper.getString(app(), PrefKeys.keyLastWorkTime));
    }

    @Test
    public void saveWithoutWifiAsksForOne() {
        SettingActivity activity = settings();
        // With no Wi-Fi stored or connected, save toasts a request to choose one, stays open and
        // stores nothing.
        activity.findViewById(R.id.tv_SubmitBtn).performClick();
        assertEquals(string(R.string.msg_choosewifi), toast());
        assertFalse(activity.isFinishing());
        assertEquals("", PrefsHelper.getString(app(), PrefKeys.keyWifiName));

        // Cancel finishes without saving.
        activity.findViewById(R.id.tv_CancelBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesTheStoredUrl() {
        // The share row stays hidden until a share URL is stored.
        assertTrue(settings().findViewById(R.id.siv_SharpApp).getVisibility() != android.view.View.VISIBLE);

        PrefsHelper.put(app(), PrefKeys.keySharpUrl, "http://www.noticeapp.example/s");
        // launch suffices here, because settings() above already stored the first-boot flag as
        // false.
        SettingActivity activity = launch();
        tap(activity, R.id.siv_SharpApp);
        // The share text, made of the app name and the stored URL, goes out wrapped in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享应用[" + string(R.string.app_name) + "]，下载地址：http://www.noticeapp.example/s",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
