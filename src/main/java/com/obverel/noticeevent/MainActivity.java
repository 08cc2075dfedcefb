/*
 * Main screen that starts the two notice services, binds to NoticeService, and shows whether
 * monitoring runs by comparing the current Wi-Fi SSID with the name saved in preferences. The
 * bound service reports back through listeners wired in MainServiceConnection: state changes call
 * refreshState, and text messages take over the message view. The messageMode field is state
 * shared by those listeners. At 1, refreshState writes its own status into the message view. At -1
 * or 0, a service message stays on screen until a reconnect resets the mode. Finishing moves the
 * task to the back unless allowFinish is set.
 */
package com.obverel.noticeevent;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverel.noticeevent.activity.BaseActivity;
import com.obverel.noticeevent.activity.SettingActivity;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.receiver.ConnectionReceiver;
import com.obverel.noticeevent.util.DebugLog;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.service.NoticeBaseService;
import com.obverel.noticeevent.service.NoticeService;
import com.obverel.noticeevent.view.ConfirmDialog;
import com.obverel.noticeevent.view.UpdateDialog;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView runTypeView;
    private TextView runStateView, wifiSsidView;
    private TextView detectionNameView;
    ImageView settingIcon;

    NoticeService noticeService;
    /**
     * 1 lets refreshState write status text into messageView. -1 marks a service message on
     * screen, and 0 a disconnect seen after it; both keep refreshState away from that view.
     */
    int messageMode = 1;

    TextView messageView;

    private ServiceConnection serviceConnection = new MainServiceConnection(this);

    /**
     * Watches for the reconnect after a service message; one for all messages, released at destroy.
     */
    final ConnectionReceiver connectionReceiver = new ConnectionReceiver(this);

    /**
     * While false, finish moves the task to the background instead of ending the activity.
     */
    boolean allowFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        runStateView = (TextView) findViewById(R.id.tv_RunState);
        runTypeView = (TextView) findViewById(R.id.tv_TypeState);
        wifiSsidView = (TextView) findViewById(R.id.tv_WifiSSID);

        settingIcon = (ImageView) findViewById(R.id.iv_Setting);
        settingIcon.setOnClickListener(this);

        detectionNameView = (TextView) findViewById(R.id.tv_DetectionName);
        messageView = (TextView) findViewById(R.id.tv_Message);

        // Draws the state before the services start, and may show the no-settings dialog when no
        // Wi-Fi name is saved.
        refreshState(true);

        Intent intent = new Intent();
        intent.setClass(MainActivity.this, NoticeBaseService.class);
        startService(intent);

        Intent intent2 = new Intent();
        intent2.setClass(MainActivity.this, NoticeService.class);
        startService(intent2);
        // NoticeService is both started and bound; the binding hands its LocalBinder to
        // MainServiceConnection, which then attaches the state and text listeners.
        bindService(new Intent(MainActivity.this, NoticeService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String updateTime = PrefsHelper.getString(this, PrefKeys.keyUpdateTime);
        // The saved update time is compared whole against DeviceUtil.getDate(), so any difference
        // at all builds an UpdateDialog on each resume.
        if (!updateTime.equals(DeviceUtil.getDate())) {
            new UpdateDialog(this);
        }
    }

    /**
     * Runs one second after a service message. It does nothing when no package is saved; otherwise
     * it toasts the saved app name and starts that package's launch intent.
     */
    final void launchApp() {
        String appPackage = PrefsHelper.getString(this, PrefKeys.keyOpenAppPackage);
        if (!appPackage.isEmpty()) {
            try {
                String appName = PrefsHelper.getString(this, PrefKeys.keyOpenAppName);
                showToast(getString(R.string.msg_openapp) + appName);
                Intent intent = getPackageManager().getLaunchIntentForPackage(appPackage);
                startActivity(intent);
            } catch (Exception e) {
                showToast("启动失败，应用是否已安装");
            }
        }
    }

    /**
     * 刷新状态
     */
    public void refreshState(boolean isShowDialog) {
        // Stored values 0 and 1 pick the label, and any other value leaves the previous text in
        // place.
        int runType = PrefsHelper.getInt(this, PrefKeys.keyRunType, 0);
        if (runType == 0) {
            runTypeView.setText(getString(R.string.runtype_network));
        } else if (runType == 1) {
            runTypeView.setText(getString(R.string.runtype_location));
        }

        String detectionName = PrefsHelper.getString(this, PrefKeys.keyWifiName);
        // The bracketed name is written only when a name is set; with an empty name the view keeps
        // whatever it showed before.
        if (!detectionName.isEmpty()) {
            detectionNameView.setText("(" + detectionName + ")");
        }

        // An empty Wi-Fi name means setup is missing. The dialog appears only when isShowDialog is
        // true, which onCreate passes and the settings-result and listener paths do not.
        if (detectionName.isEmpty()) {
            if (isShowDialog) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setButtonTexts(getString(R.string.dialog_nosettingtitle), getString(R.string.dialog_no),
                        getString(R.string.dialog_yes));
                confirmDialog.setCancelListener(new DismissClickListener(this, confirmDialog));
                confirmDialog.setConfirmListener(new SettingClickListener(this, confirmDialog));
                confirmDialog.show();
            }
            runStateView.setText(getString(R.string.runstate_nosetting));
            runStateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_state_bg));
            wifiSsidView.setTextColor(getResources().getColor(R.color.stop_title));
            runTypeView.setText(getString(R.string.runtype_nosetting));
            wifiSsidView.setText(getString(R.string.wifistate_nosetting));

            if (messageMode == 1) {
                messageView.setText(getString(R.string.runtype_nosetting) + "," + getString(R.string.wifistate_nosetting));
            }
        } else {
            // A null SSID counts as no Wi-Fi. Otherwise the SSID must equal the saved name
            // exactly, so a saved Home against a current Home_5G takes the stop branch.
            String ssid = DeviceUtil.getWifiSsid(this);
            if (ssid != null) {
                if (ssid.equals(detectionName)) {
                    runStateView.setText(getString(R.string.runstate_run));
                    wifiSsidView.setText(getString(R.string.wifistate_wifiname) + ssid);
                    runStateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.run_state_bg));
                    wifiSsidView.setTextColor(getResources().getColor(R.color.run_title));

                    // Each refresh on the matching network stores today's date as the last work
                    // time.
                    PrefsHelper.put(this, PrefKeys.keyLastWorkTime, DeviceUtil.getDate());
                    if (messageMode == 1) {
                        messageView.setText(getString(R.string.runstate_run));
                    }
                } else {
                    runStateView.setText(getString(R.string.runstate_stop));
                    wifiSsidView.setText(getString(R.string.wifistate_notsettingwifi) + "\n" + getString(R.string.wifistate_wifiname) + ssid);
                    runStateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_state_bg));
                    wifiSsidView.setTextColor(getResources().getColor(R.color.stop_title));

                    if (messageMode == 1) {
                        messageView.setText(getString(R.string.wifistate_notsettingwifi));
                    }
                }
            } else {
                runStateView.setText(getString(R.string.runstate_stop));
                wifiSsidView.setText(getString(R.string.wifistate_notwifi));
                runStateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop_state_bg));
                wifiSsidView.setTextColor(getResources().getColor(R.color.stop_title));

                if (messageMode == 1) {
                    messageView.setText(getString(R.string.wifistate_notwifi));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Setting:
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                // Request code 100 is shared with SettingClickListener, so onActivityResult treats
                // both launches alike.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds and releases the shared receiver, then sends NoticeService another start request
        // so it stays started once the binding is gone.
        unbindService(serviceConnection);
        connectionReceiver.unregister();
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, NoticeService.class);
        startService(intent);

        DebugLog.log("主程序关闭");
    }

    @Override
    public void finish() {
        // With allowFinish false, a back press or finish call only sends the task to the
        // background, and the activity stays alive with its binding.
        if (!allowFinish) {
            this.moveTaskToBack(true);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only RESULT_OK from settings triggers a refresh, and that refresh shows no
                // dialog; a cancelled settings visit leaves the screen as it was.
                if (resultCode == Activity.RESULT_OK) {
                    refreshState(false);
                }
                break;
        }
    }
}
