/*
 * Version-check item listener; each click creates and shows a new UpdateDialog for AboutActivity,
 * passing true as its second argument.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.view.UpdateDialog;

class ShowVersionListener implements View.OnClickListener {

    final AboutActivity activity;

    ShowVersionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new UpdateDialog(activity, true).show();
    }
}
