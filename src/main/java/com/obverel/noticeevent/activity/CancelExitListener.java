/*
 * Dismisses the confirm dialog it was built with when clicked, and leaves FeedbackActivity open,
 * unlike DismissAndFinishListener.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.view.ConfirmDialog;

class CancelExitListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final ConfirmDialog dialog;

    CancelExitListener(FeedbackActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
