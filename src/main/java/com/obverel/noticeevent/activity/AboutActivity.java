/*
 * Shows the about screen: it fills in the version line, then gives each item's click to a small
 * listener class that keeps a reference to this activity. Those listeners open feedback, show the
 * explanation or about dialogs, show an update dialog or finish the screen. showExplanation is
 * package-private so that one of them can call back into it.
 */
package com.obverel.noticeevent.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.util.AppInfoUtil;
import com.obverel.noticeevent.view.ConfirmDialog;
import com.obverel.noticeevent.view.SettingItemView;

public class AboutActivity extends BaseActivity {

    private SettingItemView feedbackItem;
    private SettingItemView explanationItem;
    private SettingItemView checkVersionItem;
    private SettingItemView aboutCodeItem;

    private TextView versionText;

    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);

        explanationItem = (SettingItemView) findViewById(R.id.siv_Explanation);
        checkVersionItem = (SettingItemView) findViewById(R.id.siv_CheckVersion);
        feedbackItem = (SettingItemView) findViewById(R.id.siv_FeedbackItem);
        aboutCodeItem = (SettingItemView) findViewById(R.id.siv_AboutCode);
        backButton = (ImageView) findViewById(R.id.iv_BackPage);
        versionText = (TextView) findViewById(R.id.tv_version);

        // The label string is joined directly to whatever AppInfoUtil returns, with no separator
        // added here.
        versionText.setText(getString(R.string.title_appversion) + AppInfoUtil.getAppVersion(this));

        bindListeners();
    }

    private void bindListeners() {
        feedbackItem.setItemOnClickListener(new OpenFeedbackListener(this));

        explanationItem.setItemOnClickListener(new ShowExplanationListener(this));

        checkVersionItem.setItemOnClickListener(new ShowVersionListener(this));

        aboutCodeItem.setItemOnClickListener(new ShowAboutDialogListener(this));

        backButton.setOnClickListener(new FinishActivityListener(this));
    }

    /**
     * Builds a fresh dialog on each call and passes null for the middle button text. The confirm
     * listener dismisses the dialog and stores false under keyIsFirstBoot.
     */
    final void showExplanation() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.title_explanation));
        dialog.setButtonTexts(getString(R.string.dialog_explanation), null, getString(R.string.title_submit));
        dialog.setConfirmListener(new ExplanationConfirmListener(this, dialog));
        dialog.show();
    }

}
