package com.obverel.noticeevent.view;

import android.view.View;

/**
 * Closes only the given ConfirmDialog and leaves the UpdateDialog open.
 */
class CancelClickListener implements View.OnClickListener {
    final UpdateDialog activity;
    final ConfirmDialog dialog;

    CancelClickListener(UpdateDialog context,  ConfirmDialog confirmDialog) {
        this.activity = context;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
