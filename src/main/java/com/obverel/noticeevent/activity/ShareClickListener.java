/*
 * Shares a download link for the app through the activity's shareText when a share URL is stored.
 * Otherwise it shows the msg_sharpurlempty toast.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.util.PrefsHelper;

class ShareClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ShareClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = PrefsHelper.getString(
                this.activity,
                PrefKeys.keySharpUrl);
        // An empty stored URL shares nothing and shows the toast instead.
        if (!url.isEmpty()) {
            // The share-title string is passed as both of the first two arguments, and null as the
            // last. The body is Chinese for "share app [name], download address: url", with the
            // app name and the stored URL filled in.
            this.activity.shareText(
                    this.activity
                            .getString(R.string.title_sharptitle),
                    this.activity
                            .getString(R.string.title_sharptitle),
                    "分享应用[" + this.activity.getString(R.string.app_name)
                            + "]，下载地址：" + url, null);
        } else {
            this.activity.showToast(this.activity
                    .getString(R.string.msg_sharpurlempty));
        }
    }
}
