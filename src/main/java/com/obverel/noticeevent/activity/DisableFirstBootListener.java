/*
 * On click, dismisses the confirm dialog and then stores false under the first-boot preference key
 * through PrefsHelper, using the settings activity as the context. A cancelled dialog, handled by
 * another listener, leaves the key as it was.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.view.ConfirmDialog;

class DisableFirstBootListener implements View.OnClickListener {
    final SettingActivity activity;
    final ConfirmDialog dialog;

    DisableFirstBootListener(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        PrefsHelper.put(this.activity, PrefKeys.keyIsFirstBoot,
                false);
    }
}
