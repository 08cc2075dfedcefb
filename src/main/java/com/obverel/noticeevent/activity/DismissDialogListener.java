/*
 * Confirm-button listener for the about dialog built by ShowAboutDialogListener; a click only
 * dismisses the dialog passed in.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.view.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    final ShowAboutDialogListener outer;

    DismissDialogListener(ShowAboutDialogListener outer, ConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
