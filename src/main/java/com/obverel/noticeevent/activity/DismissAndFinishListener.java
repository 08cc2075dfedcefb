/*
 * Closes the confirm dialog and then finishes FeedbackActivity to leave the feedback screen.
 * Dismissing first stops the dialog's window from being left behind on a finishing activity.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.view.ConfirmDialog;

class DismissAndFinishListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final ConfirmDialog dialog;

    DismissAndFinishListener(FeedbackActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        this.activity.finish();
    }
}
