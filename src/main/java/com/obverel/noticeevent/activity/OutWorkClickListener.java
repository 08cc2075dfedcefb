/*
 * Opens the shared time picker with the end-of-work title. It sets pickerIndex to 2 first, so
 * TimePickedListener routes the picked time into outWorkTimeItem rather than the start row.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.R;

class OutWorkClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OutWorkClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickerIndex = 2;
        this.activity.timePicker
                .setTitle(this.activity
                        .getString(R.string.title_outwork));
        this.activity.timePicker.show();
    }
}
