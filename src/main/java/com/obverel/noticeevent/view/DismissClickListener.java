/*
 * Cancel-button handler for the update prompt that UpdateHandler builds; a click only dismisses
 * that confirm dialog and starts nothing else.
 */
package com.obverel.noticeevent.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final UpdateHandler handler;
    final ConfirmDialog dialog;

    DismissClickListener(UpdateHandler updateHandler, ConfirmDialog confirmDialog) {
        this.handler = updateHandler;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
