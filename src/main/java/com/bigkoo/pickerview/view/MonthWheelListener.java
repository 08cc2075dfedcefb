package com.bigkoo.pickerview.view;

import java.util.List;

/**
 * Month wheel listener: a new month resets the day wheel to that month's length.
 */
class MonthWheelListener extends YearWheelListener {

    MonthWheelListener(WheelTime wheelTime, List<String> bigMonths, List<String> littleMonths) {
        super(wheelTime, bigMonths, littleMonths);
    }

    @Override
    public void onItemSelected(int index) {
        // The index is the zero-based month; the year is read from the year wheel.
        updateDays(wheelTime.yearWheel.getCurrentItem() + wheelTime.startYear, index + 1);
    }
}
