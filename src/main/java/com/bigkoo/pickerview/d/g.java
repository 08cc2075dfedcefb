package com.bigkoo.pickerview.d;

import java.util.List;

/**
 * Month wheel listener: a new month resets the day wheel to that month's length.
 */
class g extends f {

    g(e wheels, List<String> bigMonths, List<String> littleMonths) {
        super(wheels, bigMonths, littleMonths);
    }

    @Override
    public void onItemSelected(int index) {
        // The index is the zero-based month; the year is read from the year wheel.
        a(a.c.getCurrentItem() + a.i, index + 1);
    }
}
