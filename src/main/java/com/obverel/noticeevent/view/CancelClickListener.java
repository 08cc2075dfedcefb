/*
 * Closes the given confirm dialog when its view is clicked, while also holding a reference to the
 * update dialog.
 */
package com.obverel.noticeevent.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialog updateDialog;
    final ConfirmDialog dialog;

    CancelClickListener(UpdateDialog updateDialog, ConfirmDialog confirmDialog) {
        this.updateDialog = updateDialog;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
