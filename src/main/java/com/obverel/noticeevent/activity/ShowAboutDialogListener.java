/*
 * Builds and shows a new about dialog on each click, with the about title, an email line set
 * through setContentText and a single confirm button. That button's DismissDialogListener only
 * closes the dialog. The message argument is a single space and the cancel text is null.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.view.ConfirmDialog;

class ShowAboutDialogListener implements View.OnClickListener {

    final AboutActivity activity;

    ShowAboutDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setButtonTexts(" ", null, activity.getString(R.string.title_submit));
        dialog.setConfirmListener(new DismissDialogListener(this, dialog));
        dialog.setTitleText(activity.getString(R.string.title_about));
        dialog.setContentText(activity.getString(R.string.title_email), "contact@notice-app.example" , activity);
        dialog.show();
    }
}
