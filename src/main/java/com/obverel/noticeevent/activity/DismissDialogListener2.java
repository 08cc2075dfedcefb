package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.view.ConfirmDialog;

/**
 * Closes the confirm dialog only; the activity stays open, unlike DismissAndFinishListener.
 */
class DismissDialogListener2 implements View.OnClickListener {
    final FeedbackActivity activity;
    final ConfirmDialog dialog;

    DismissDialogListener2(FeedbackActivity fs, ConfirmDialog dialog) {
        this.activity = fs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
