/*
 * Formats the time chosen in the time picker as a zero-padded hour and minute joined by
 * PrefKeys.timeSeparator. It then writes that text into the start or end setting row, chosen by
 * the activity's pickerIndex.
 */
package com.obverel.noticeevent.activity;

import com.bigkoo.pickerview.TimePickerView;
import com.obverel.noticeevent.constants.PrefKeys;

import java.util.Date;

class TimePickedListener implements TimePickerView.OnTimeSelectListener {
    final SettingActivity activity;

    TimePickedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        // Hours and minutes below 10 get a leading zero, so 9:05 becomes "09:05" while 17:30 stays
        // "17:30". The date part of the Date is ignored.
        String dateString = (date.getHours() < 10 ? "0"
                + date.getHours() : date.getHours())
                + PrefKeys.timeSeparator
                + (date.getMinutes() < 10 ? "0"
                + date.getMinutes() : date.getMinutes());
        // Only indices 1 and 2 are handled; any other value leaves both rows unchanged.
        switch (this.activity.pickerIndex) {
            case 1:
                this.activity.goWorkTimeItem
                        .setTvSettingValue(
                                dateString);
                break;
            case 2:
                this.activity.outWorkTimeItem
                        .setTvSettingValue(
                                dateString);
                break;
        }
    }
}
