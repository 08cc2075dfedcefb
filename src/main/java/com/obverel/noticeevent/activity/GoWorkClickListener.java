/*
 * Opens the shared time picker for the start-of-work time. It sets pickerIndex to 1 before showing
 * the picker, so TimePickedListener writes the picked time into goWorkTimeItem.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.R;

class GoWorkClickListener implements View.OnClickListener {
    final SettingActivity activity;

    GoWorkClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickerIndex = 1;
        this.activity.timePicker
                .setTitle(this.activity
                        .getString(R.string.title_gowork));
        this.activity.timePicker.show();
    }
}
