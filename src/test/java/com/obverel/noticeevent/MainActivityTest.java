/*
 * Robolectric tests of MainActivity running against a NoticeService controller built before each
 * test and destroyed after it. Each launch drives the activity through setup(), so the dialogs and
 * status text from creation already exist when the assertions run. The tests cover four areas: the
 * two services are started and the user is asked for settings; the status follows the saved and
 * current wifi names; messages posted on the EventBus stay on screen and open the saved app after
 * one second; and finish() is held back until allowFinish is set.
 */
package com.obverel.noticeevent;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obverel.noticeevent.activity.SettingActivity;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.receiver.ConnectionReceiver;
import com.obverel.noticeevent.result.IntResult;
import com.obverel.noticeevent.result.StringResult;
import com.obverel.noticeevent.service.NoticeBaseService;
import com.obverel.noticeevent.service.NoticeService;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity is expected to hold this same instance as its noticeService.
     */
    private ServiceController<NoticeService> service;

    @Before
    public void setUp() {
        // The update check of the resume has already run today.
        PrefsHelper.put(app(), PrefKeys.keyUpdateTime, DeviceUtil.getDate());
        service = noticeService();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * setup() runs create, start, resume and visible, so the prompts shown during creation are
     * already up when this returns.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsServicesAndAsksForSettings() {
        MainActivity activity = launch();

        // getNextStartedService removes services from the queue in start order, so
        // NoticeBaseService must have been started before NoticeService.
        assertEquals(NoticeBaseService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(NoticeService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertSame(service.get(), activity.noticeService);
        assertEquals(string(R.string.runstate_nosetting), text(activity, R.id.tv_RunState));
        assertEquals(string(R.string.wifistate_nosetting), text(activity, R.id.tv_WifiSSID));

        // The latest dialog is the settings prompt shown during creation.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.dialog_nosettingtitle), text(prompt, R.id.tv_Content));
        // Cancel closes the prompt without starting an activity.
        prompt.findViewById(R.id.tv_cancelButton).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first prompt is already closed, so a second launch gives a fresh prompt to confirm.
        activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ConfirmButton).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(100, settings.requestCode);
    }

    @Test
    public void statusFollowsWifi() {
        // The saved wifi name matches the current SSID, so the activity reports running, shows the
        // name in parentheses and records today as the last work time.
        PrefsHelper.put(app(), PrefKeys.keyWifiName, "Office");
        wifi("Office");
        MainActivity activity = launch();
        assertEquals(string(R.string.runstate_run), text(activity, R.id.tv_RunState));
        assertEquals("(Office)", text(activity, R.id.tv_DetectionName));
        assertEquals(DeviceUtil.getDate(), PrefsHelper.getString(app(), PrefKeys.keyLastWorkTime));

        activity.findViewById(R.id.iv_Setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // The SSID changes before the results come in. The canceled result keeps the running
        // state, while RESULT_OK reads the new wifi.
        wifi("Cafe");
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(string(R.string.runstate_run), text(activity, R.id.tv_RunState));
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
        assertEquals(string(R.string.runstate_stop), text(activity, R.id.tv_RunState));
        assertTrue(text(activity, R.id.tv_WifiSSID).endsWith(string(R.string.wifistate_wifiname) + "Cafe"));

        // With no wifi, the next OK result shows the not-on-wifi text instead of a name.
        wifi(null);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
        assertEquals(string(R.string.wifistate_notwifi), text(activity, R.id.tv_WifiSSID));
    }

    @Test
    public void serviceMessageStaysAndOpensTheApp() {
        PrefsHelper.put(app(), PrefKeys.keyWifiName, "Office");
        // The saved app is installed with a launcher activity so that opening it can succeed.
        PrefsHelper.put(app(), PrefKeys.keyOpenAppPackage, "com.example.clock");
        PrefsHelper.put(app(), PrefKeys.keyOpenAppName, "Clock");
        installLauncher("com.example.clock");
        wifi("Office");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();

        // The same message is posted twice, yet only one ConnectionReceiver may end up registered.
        EventBus.getDefault().post(new StringResult("上班啦,已连接公司WiFi"));
        EventBus.getDefault().post(new StringResult("上班啦,已连接公司WiFi"));
        EventBus.getDefault().post(new IntResult(2));
        assertEquals(1, connectionReceivers());
        assertEquals("上班啦,已连接公司WiFi", text(activity, R.id.tv_Message));
        // Nothing is started yet, because the app opens only once the main looper has advanced by
        // a second.
        assertNull(shadowOf(app()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("com.example.clock", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(string(R.string.msg_openapp) + "Clock", toast());

        // Losing the connection keeps the message on screen. Reconnecting replaces it with the
        // running text and unregisters the receiver.
        wifi(null);
        connectivityChanged();
        assertEquals("上班啦,已连接公司WiFi", text(activity, R.id.tv_Message));
        wifi("Office");
        connectivityChanged();
        assertEquals(string(R.string.runstate_run), text(activity, R.id.tv_Message));
        assertEquals(0, connectionReceivers());
        // After a later message and destroy, no ConnectionReceiver remains registered.
        EventBus.getDefault().post(new StringResult("下班啦"));
        main.destroy();
        assertEquals(0, connectionReceivers());
    }

    private static long connectionReceivers() {
        // Counts the receivers registered on the application that are ConnectionReceiver
        // instances.
        return shadowOf(app()).getRegisteredReceivers().stream().filter(r -> r.broadcastReceiver instanceof ConnectionReceiver).count();
    }

    @Test
    public void messageWithAppNotInstalledShowsFailure() {
        // This package is never installed, so after the one-second delay the launch fails and a
        // failure toast shows.
        PrefsHelper.put(app(), PrefKeys.keyOpenAppPackage, "com.example.missing");
        MainActivity activity = launch();
        EventBus.getDefault().post(new StringResult("下班啦"));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("启动失败，应用是否已安装", toast());
    }

    @Test
    public void backMovesTaskToBack() {
        MainActivity activity = launch();
        // Back ends in finish(); Robolectric's own onBackPressed would skip the override.
        activity.finish();
        // finish() is ignored while allowFinish is false; setting it lets the next finish()
        // through.
        assertFalse(activity.isFinishing());
        activity.allowFinish = true;
        activity.finish();
        assertTrue(activity.isFinishing());
    }

    /**
     * Registers a package whose .Main activity has a MAIN/LAUNCHER filter, so that a launch intent
     * for the package can resolve to it.
     */
    private static void installLauncher(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }
}
