/*
 * Robolectric tests of the reminders driven by network changes. Setup stores today as the update
 * time and Office as the work Wi-Fi, then creates and starts NoticeBaseService. The tests then set
 * the network state and send connectivity changes. The checks cover the join-work reminder and its
 * effect on MainActivity, the off-work reminder and the conditions it needs, the mode that
 * NetworkReceiver reports for each network state, and the service starting at boot. Each reminder
 * is counted by the notification titles it posts, and both reminders must fire at most once a day.
 */
package com.obverel.noticeevent.service;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obverel.noticeevent.MainActivity;
import com.obverel.noticeevent.R;
import com.obverel.noticeevent.constants.DeviceKeys;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.receiver.NetworkReceiver;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeBaseServiceTest {

    /**
     * Read once when the test instance is made; off-work times are written relative to it.
     */
    private final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

    @Before
    public void setUp() {
        PrefsHelper.put(app(), PrefKeys.keyUpdateTime, DeviceUtil.getDate());
        PrefsHelper.put(app(), PrefKeys.keyWifiName, "Office");
        // Each test starts with the base service already created and started once.
        Robolectric.buildService(NoticeBaseService.class).create().startCommand(0, 1);
    }

    /**
     * Collects the titles of every posted notification, so both which reminder fired and how many
     * fired can be checked.
     */
    private static List<String> reminders() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    @Test
    public void joiningTheWorkWifiRemindsOnceADay() {
        ServiceController<NoticeService> notice = noticeService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(string(R.string.wifistate_notwifi), text(main, R.id.tv_WifiSSID));
        // Earlier starts are cleared so that the next started activity is the one caused by
        // joining the Wi-Fi.
        shadowOf(app()).clearNextStartedActivities();

        network("Office", true);
        connectivityChanged();
        assertEquals(Arrays.asList(string(R.string.notifititle_joinwifi)), reminders());
        // The stored go-work date becomes today.
        assertEquals(DeviceUtil.getDate(), PrefsHelper.getString(app(), PrefKeys.keyGoWorkDate));
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(string(R.string.notifititle_joinwifi) + "," + string(R.string.notificontent_joinwifi),
                text(main, R.id.tv_Message));
        assertEquals(string(R.string.runstate_run), text(main, R.id.tv_RunState));

        // A repeat change on the same day, with today's go-work date already stored, adds no
        // second reminder.
        connectivityChanged();
        assertEquals(1, reminders().size());
        // Moving to a Wi-Fi other than Office turns the run state shown in MainActivity to
        // stopped.
        network("Cafe", true);
        connectivityChanged();
        assertEquals(string(R.string.runstate_stop), text(main, R.id.tv_RunState));
        // This test built the NoticeService itself, so it destroys it here.
        notice.destroy();
    }

    @Test
    public void leavingAfterOffWorkTimeRemindsOnceADay() {
        PrefsHelper.put(app(), PrefKeys.keyLastWorkTime, DeviceUtil.getDate());
        // At hour 14 this stores "15:00"; off-work time has not come yet, so no reminder is
        // posted.
        PrefsHelper.put(app(), PrefKeys.keyOutWork, (hour + 1) + ":00");
        network(null, true);
        connectivityChanged();
        assertEquals(0, reminders().size());

        // At hour 14 this stores "14:00", which counts as reached, so the exit reminder fires and
        // today is stored as the off-work date.
        PrefsHelper.put(app(), PrefKeys.keyOutWork, hour + ":00");
        connectivityChanged();
        assertEquals(Arrays.asList(string(R.string.notifititle_exitwifi)), reminders());
        assertEquals(DeviceUtil.getDate(), PrefsHelper.getString(app(), PrefKeys.keyOutWorkDate));
        // Today's off-work date is already stored, so this change adds nothing.
        connectivityChanged();
        assertEquals(1, reminders().size());
    }

    @Test
    public void offWorkReminderNeedsADayAtWork() {
        // An empty last-work time blocks the reminder even though the off-work time, for example
        // "13:59" at hour 14, has passed.
        PrefsHelper.put(app(), PrefKeys.keyLastWorkTime, "");
        PrefsHelper.put(app(), PrefKeys.keyOutWork, (hour - 1) + ":59");
        network(null, false);
        connectivityChanged();
        assertEquals(0, reminders().size());

        // Once today is stored as the last day at work, the same change posts the reminder.
        PrefsHelper.put(app(), PrefKeys.keyLastWorkTime, DeviceUtil.getDate());
        connectivityChanged();
        assertEquals(1, reminders().size());
    }

    @Test
    public void networkReceiverMapsWifiAndMobileStates() {
        List<Integer> states = new ArrayList<>();
        NetworkReceiver receiver = new NetworkReceiver();
        // Each mode the receiver reports is appended in order, giving one entry per onReceive
        // call.
        receiver.setListener(states::add);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        network("Office", true);
        receiver.onReceive(app(), change);
        network(null, true);
        receiver.onReceive(app(), change);
        network(null, false);
        receiver.onReceive(app(), change);
        // A device without mobile data: its Wi-Fi alone decides.
        network("Office", false);
        // Removes the mobile network info from the shadow connectivity manager.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        receiver.onReceive(app(), change);
        // In order: Office on Wi-Fi with mobile on, no Wi-Fi with mobile on, no Wi-Fi with mobile
        // off, and Office with no mobile info.
        assertEquals(Arrays.asList(DeviceKeys.MODE_OUT_WORK, DeviceKeys.MODE_GO_WORK, DeviceKeys.MODE_NONE, DeviceKeys.MODE_OUT_WORK), states);
    }

    @Test
    public void bootStartsTheBaseService() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs pending work so the boot broadcast is delivered before the started service is
        // checked.
        idle();
        assertEquals(NoticeBaseService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
