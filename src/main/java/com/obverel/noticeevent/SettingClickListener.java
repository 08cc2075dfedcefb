/*
 * Confirm action of the no-settings dialog, which closes the dialog and opens the settings screen
 * for a result.
 */
package com.obverel.noticeevent;

import android.content.Intent;
import android.view.View;

import com.obverel.noticeevent.activity.SettingActivity;
import com.obverel.noticeevent.view.ConfirmDialog;

//点击设置
class SettingClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ConfirmDialog dialog;

    SettingClickListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, SettingActivity.class);
        // Request code 100 makes MainActivity.onActivityResult refresh the state when settings
        // return RESULT_OK.
        activity.startActivityForResult(intent, 100);
    }
}
