/*
 * Confirm-button handler for the update prompt. It closes the dialog, makes sure the external
 * Downloads folder exists and removes any earlier NoticeUpdata.apk there. It then starts
 * DownloadFileService with the URL, base file name and folder as intent extras. When the version
 * info has an empty download URL, nothing happens after the dismiss.
 */
package com.obverel.noticeevent.view;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.obverel.noticeevent.service.DownloadFileService;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {
    final UpdateHandler handler;
    final ConfirmDialog dialog;

    DownloadClickListener(UpdateHandler updateHandler, ConfirmDialog confirmDialog) {
        this.handler = updateHandler;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // getDownloadUrl must not return null here, since isEmpty is called on it directly.
        if (!handler.updateDialog.versionInfo.getDownloadUrl().isEmpty()) {
            try {
                // A folder of the external storage, where DownloadFileService saves the file.
                String apkSaveSrc = "/" + Environment.DIRECTORY_DOWNLOADS + "/";
                File apkFile = new File(Environment.getExternalStorageDirectory() + apkSaveSrc);
                if (!apkFile.exists()) {
                    apkFile.mkdirs();
                }
                apkFile = new File(apkFile, "NoticeUpdata.apk");
                // The isFile check keeps a directory of the same name from being deleted.
                if (apkFile.exists() && apkFile.isFile()) {
                    apkFile.delete();
                }
                if (!TextUtils.isEmpty(handler.updateDialog.versionInfo.getDownloadUrl())) {
                    Intent intent = new Intent(handler.updateDialog.context, DownloadFileService.class);
                    intent.putExtra("update_url",  handler.updateDialog.versionInfo.getDownloadUrl());
                    intent.putExtra("apkFileName", "NoticeUpdata");
                    // Only the relative folder, such as "/Download/", is passed, not the full path
                    // built above.
                    intent.putExtra("apkSaveSrc", apkSaveSrc);
                    handler.updateDialog.context.startService(intent);
                }
            } catch (Exception e) {

            }
        }
    }
}
