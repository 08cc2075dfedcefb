/*
 * Lets the user pick the Wi-Fi network, the start and end times and an app to open, and saves them
 * to preferences only when submit is pressed. onCreate finds the views, builds a time picker and
 * an app-choice dialog, and sets up the share and promotion items from stored URLs. It then binds
 * listeners, and loadSettings fills each item from preferences or defaults. The listener classes
 * are given this activity, and the fields left package-private are reachable from them. Cancel
 * finishes without writing anything.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.constants.PrefKeys.keyGoWork;
import static com.obverel.noticeevent.constants.PrefKeys.keyGoWorkDate;
import static com.obverel.noticeevent.constants.PrefKeys.keyIsFirstBoot;
import static com.obverel.noticeevent.constants.PrefKeys.keyLastWorkTime;
import static com.obverel.noticeevent.constants.PrefKeys.keyOpenAppName;
import static com.obverel.noticeevent.constants.PrefKeys.keyOpenAppPackage;
import static com.obverel.noticeevent.constants.PrefKeys.keyOutWork;
import static com.obverel.noticeevent.constants.PrefKeys.keyOutWorkDate;
import static com.obverel.noticeevent.constants.PrefKeys.keyPromotionName;
import static com.obverel.noticeevent.constants.PrefKeys.keyPromotionUrl;
import static com.obverel.noticeevent.constants.PrefKeys.keySharpUrl;
import static com.obverel.noticeevent.constants.PrefKeys.keyWifiName;
import static com.obverel.noticeevent.constants.TimeDefaults.defaultEndTime;
import static com.obverel.noticeevent.constants.TimeDefaults.defaultStartTime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.obverel.noticeevent.R;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.view.ChooseListDialog;
import com.obverel.noticeevent.view.ConfirmDialog;
import com.obverel.noticeevent.view.SettingItemView;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    SettingItemView wifiItem;
    SettingItemView goWorkTimeItem;
    SettingItemView outWorkTimeItem;
    SettingItemView autoOpenItem;
    SettingItemView promotionItem;
    private SettingItemView aboutAppItem;
    private SettingItemView sharpAppItem;

    private TextView cancelButton;
    private TextView submitButton;

    /**
     * Package of the app to open. loadSettings loads it from keyOpenAppPackage, and submit saves
     * it back alongside the displayed app name.
     */
    String savedValue = "";
    int pickerIndex = 0;

    TimePickerView timePicker; // 时间选择器
    ChooseListDialog promptDialog;

    private String wifiName;
    /**
     * Set to true only in loadSettings, when no Wi-Fi name is stored and none can be read from the
     * device. While it is true, submit saves nothing.
     */
    boolean noWifi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);

        wifiItem = (SettingItemView) findViewById(R.id.siv_NowWifiName);
        goWorkTimeItem = (SettingItemView) findViewById(R.id.siv_GoWorkTime);
        outWorkTimeItem = (SettingItemView) findViewById(R.id.siv_OutWorkTime);
        autoOpenItem = (SettingItemView) findViewById(R.id.siv_IsAutoOpenApp);
        aboutAppItem = (SettingItemView) findViewById(R.id.siv_AboutApp);
        sharpAppItem = (SettingItemView) findViewById(R.id.siv_SharpApp);
        promotionItem = (SettingItemView) findViewById(R.id.siv_PromotionItem);
        cancelButton = (TextView) findViewById(R.id.tv_CancelBtn);
        cancelButton.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.tv_SubmitBtn);
        submitButton.setOnClickListener(this);

        timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS, 0, 0);
        timePicker.setCyclic(true);
        timePicker.setCancelable(true);

        promptDialog = new ChooseListDialog(this);

        // The share item is hidden when no share URL is stored. The promotion item is made visible
        // only when a promotion URL exists, and a stored promotion name replaces its title.
        String shareUrl = PrefsHelper.getString(this, keySharpUrl);
        if (shareUrl.isEmpty()) {
            sharpAppItem.setVisibility(View.GONE);
        }
        String promotionUrl = PrefsHelper.getString(this, keyPromotionUrl);
        if (!promotionUrl.isEmpty()) {
            promotionItem.setVisibility(View.VISIBLE);
        }
        String promotionName = PrefsHelper.getString(this, keyPromotionName);
        if (!promotionName.isEmpty()) {
            promotionItem.setTvSettingTittle(promotionName);
        }

        // Listeners are bound before loadSettings, because loadSettings may open the first-boot
        // explanation dialog.
        bindListeners();
        loadSettings();
    }

    private void bindListeners() {
        // promotion item click listener
        promotionItem.setItemOnClickListener(new PromotionClickListener(this));
        // app choice list click listener
        autoOpenItem.setItemOnClickListener(new ShowAppPickerListener(this));
        // app choice list submit listener
        promptDialog.setSubmitListener(new AppPickedListener(this));

        timePicker.setOnTimeSelectListener(new TimePickedListener(this));

        wifiItem.setItemOnClickListener(new WifiPickClickListener(this));

        goWorkTimeItem.setItemOnClickListener(new GoWorkClickListener(this));

        outWorkTimeItem.setItemOnClickListener(new OutWorkClickListener(this));

        aboutAppItem.setItemOnClickListener(new AboutClickListener(this));

        sharpAppItem.setItemOnClickListener(new ShareClickListener(this));
    }

    /**
     * Same explanation dialog as AboutActivity's, but its confirm button is handled by
     * DisableFirstBootListener.
     */
    private void showExplanation() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.title_explanation));
        dialog.setButtonTexts(getString(R.string.dialog_explanation), null, getString(R.string.title_submit));
        dialog.setConfirmListener(new DisableFirstBootListener(this, dialog));
        dialog.show();
    }

    /**
     * Fills each item from preferences. The Wi-Fi name falls back to the device's current network,
     * then to a no-Wi-Fi label. The times and the app name fall back to defaults when their stored
     * strings are empty.
     */
    private void loadSettings() {
        wifiName = PrefsHelper.getString(this, keyWifiName);
        if (wifiName.isEmpty()) {
            wifiName = DeviceUtil.getWifiSsid(this);
            if (wifiName == null) {
                noWifi = true;
                wifiName = getString(R.string.wifistate_notwifi);
            }
        }
        String goworktime = PrefsHelper.getString(this, keyGoWork);
        goworktime = (goworktime.isEmpty()) ? defaultStartTime : goworktime;
        String outworktime = PrefsHelper.getString(this, keyOutWork);
        outworktime = (outworktime.isEmpty()) ? defaultEndTime : outworktime;
        String openApp = PrefsHelper.getString(this, keyOpenAppName);
        openApp = (openApp.isEmpty()) ? getString(R.string.title_none) : openApp;

        savedValue = PrefsHelper.getString(this, keyOpenAppPackage);

        autoOpenItem.setTvSettingValue(openApp);
        // Every double quote is removed from the displayed Wi-Fi name, so a quoted network name
        // shows bare, and submit later saves it from this display text.
        wifiItem.setTvSettingValue(wifiName.replace("\"", ""));
        goWorkTimeItem.setTvSettingValue(goworktime);
        outWorkTimeItem.setTvSettingValue(outworktime);

        // Shows the explanation whenever keyIsFirstBoot reads true, so it appears again on each
        // visit until that flag is stored as false.
        boolean first = PrefsHelper.getBoolean(this, keyIsFirstBoot);
        if (first) showExplanation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // While noWifi is set, submit writes nothing and only shows a prompt to choose Wi-Fi.
            case R.id.tv_SubmitBtn: {
                if (!noWifi) {
                    String savedWifi = PrefsHelper.getString(this, keyWifiName);
                    // Switching to a different network clears the stored work dates and the last
                    // work time. Example: stored Office and displayed Home, so all three keys
                    // become empty before the new values are saved. With nothing stored yet,
                    // nothing is cleared.
                    if (!savedWifi.isEmpty() && !savedWifi.equals(wifiItem.getTvSettingValue())) {
                        PrefsHelper.put(this, keyGoWorkDate, "");
                        PrefsHelper.put(this, keyOutWorkDate, "");
                        PrefsHelper.put(this, keyLastWorkTime, "");
                    }
                    // Four of the saved values come from the items' displayed text; the app
                    // package comes from savedValue.
                    PrefsHelper.put(this, keyOpenAppPackage, savedValue);
                    PrefsHelper.put(this, keyOpenAppName, autoOpenItem.getTvSettingValue());
                    PrefsHelper.put(this, keyWifiName, wifiItem.getTvSettingValue());
                    PrefsHelper.put(this, keyGoWork, goWorkTimeItem.getTvSettingValue());
                    PrefsHelper.put(this, keyOutWork, outWorkTimeItem.getTvSettingValue());
                    showToast(getString(R.string.msg_settingsuccess));
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                else {
                    showToast(getString(R.string.msg_choosewifi));
                }
                break;
            }
            case R.id.tv_CancelBtn: {
                finish();
                break;
            }
        }
    }

    /**
     * Builds an ACTION_SEND chooser. A null or empty path shares plain text. A path to an existing
     * regular file attaches that file as a JPEG stream. With a path to anything else, no MIME type
     * is set. Subject and text are always added, and title becomes the chooser's heading.
     */
    public void shareText(String title, String subject, String content, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (filePath == null || filePath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(filePath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, title));
    }

}
