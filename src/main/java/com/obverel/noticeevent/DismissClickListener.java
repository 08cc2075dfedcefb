/*
 * Click handler that closes the confirm dialog it was built with; MainActivity attaches it as the
 * cancel action of its no-settings prompt.
 */
package com.obverel.noticeevent;

import android.view.View;

import com.obverel.noticeevent.view.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ConfirmDialog dialog;

    DismissClickListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
