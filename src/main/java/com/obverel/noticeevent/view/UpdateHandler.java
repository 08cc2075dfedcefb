/*
 * Turns check results posted as messages into UI. What codes 1 and 3 to 5 are forwarded to
 * UpdateDialog.showCheckResult. Code 2 builds a ConfirmDialog offering the new version, with
 * DownloadClickListener on confirm and DismissClickListener on cancel. Every message, matched or
 * not, ends by dismissing the UpdateDialog.
 */
package com.obverel.noticeevent.view;

import android.os.Handler;
import android.os.Message;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.util.DeviceUtil;

class UpdateHandler extends Handler {

    final UpdateDialog updateDialog;

    UpdateHandler(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 3, 4 and 5 share one path and all report 5 to showCheckResult.
        switch (msg.what) {
            case 1:
                updateDialog.showCheckResult(1);
                break;
            case 2:
                String content = updateDialog.context.getString(R.string.title_cancel);
                // The title is a localized prefix followed by the version name.
                String versionName = updateDialog.context.getString(R.string.title_newversion) + updateDialog.versionInfo.getVersionName();
                String ok;
                // On Wi-Fi with a download URL the update label is used.
                if (DeviceUtil.isWifiConnected(updateDialog.context) && !updateDialog.versionInfo.getDownloadUrl().isEmpty()) {
                    ok = updateDialog.context.getString(R.string.title_updata);

                } else {
                    // Without a download URL there is nothing to fetch: show a single submit button
                    if (updateDialog.versionInfo.getDownloadUrl().isEmpty()) {
                        ok = updateDialog.context.getString(R.string.title_submit);
                        // content holds the cancel label, so clearing it removes that button's
                        // text.
                        content = null;
                        // The title drops the localized prefix and shows the bare version name.
                        versionName = updateDialog.versionInfo.getVersionName();
                    } else {
                        // When a URL is present but Wi-Fi is not connected, the
                        // title_updatabyphonenet label is used instead.
                        ok = updateDialog.context.getString(R.string.title_updatabyphonenet);
                    }

                }
                ConfirmDialog dialog = new ConfirmDialog(updateDialog.context);
                // The update text comes first, then the cancel label, then the confirm label.
                dialog.setButtonTexts(updateDialog.versionInfo.getUpdateContent(),
                        content, ok);
                dialog.setTitleText(versionName);
                dialog.setConfirmListener(new DownloadClickListener(this, dialog));
                dialog.setCancelListener(new DismissClickListener(this, dialog));
                dialog.show();
                break;
            case 3:
            case 4:
            case 5:
                updateDialog.showCheckResult(5);
                break;
        }
        // This runs after every branch, including unknown codes, so the UpdateDialog closes
        // whatever result arrives.
        updateDialog.dismiss();
    }
}
