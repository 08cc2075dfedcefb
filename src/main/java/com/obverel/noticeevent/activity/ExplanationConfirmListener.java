/*
 * Handles the confirm button of the explanation dialog from AboutActivity. It dismisses the
 * dialog, then stores false under keyIsFirstBoot, so SettingActivity's loadSettings stops showing
 * the explanation on later visits.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.constants.PrefKeys.keyIsFirstBoot;

import android.view.View;

import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.view.ConfirmDialog;

class ExplanationConfirmListener implements View.OnClickListener {

    final AboutActivity activity;
    final ConfirmDialog dialog;

    ExplanationConfirmListener(AboutActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PrefsHelper.put(activity, keyIsFirstBoot, false);
    }
}
