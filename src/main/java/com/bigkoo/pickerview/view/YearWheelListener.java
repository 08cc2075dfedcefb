package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

/**
 * Year wheel listener: a new year resets the day wheel to the length of the chosen month.
 */
class YearWheelListener implements WheelView.OnItemSelectedListener {
    final WheelTime wheelTime;
    /**
     * The months with 31 days and those with 30, as one-based month numbers.
     */
    final List<String> bigMonths;
    final List<String> littleMonths;

    YearWheelListener(WheelTime wheelTime, List<String> bigMonths, List<String> littleMonths) {
        this.wheelTime = wheelTime;
        this.bigMonths = bigMonths;
        this.littleMonths = littleMonths;
    }

    @Override
    public void onItemSelected(int index) {
        // The index is the offset from the start year; the month wheel is zero-based.
        updateDays(index + wheelTime.startYear, wheelTime.monthWheel.getCurrentItem() + 1);
    }

    /**
     * month is one-based. February has 29 days in leap years and 28 otherwise. The day wheel keeps
     * its item, clamped to the new last day, so the 31st becomes the 30th in a 30-day month.
     */
    final void updateDays(int year, int month) {
        int days;
        if (bigMonths.contains(String.valueOf(month))) {
            days = 31;
        } else if (littleMonths.contains(String.valueOf(month))) {
            days = 30;
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            days = 29;
        } else {
            days = 28;
        }
        wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, days));
    }
}
