package com.bigkoo.pickerview.d;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

/**
 * Year wheel listener: a new year resets the day wheel to the length of the chosen month.
 */
class f implements WheelView.OnItemSelectedListener {
    final e a;
    /**
     * b the months with 31 days, c those with 30, as one-based month numbers.
     */
    final List<String> b;
    final List<String> c;

    f(e wheels, List<String> bigMonths, List<String> littleMonths) {
        this.a = wheels;
        this.b = bigMonths;
        this.c = littleMonths;
    }

    @Override
    public void onItemSelected(int index) {
        // The index is the offset from the start year; the month wheel is zero-based.
        a(index + a.i, a.d.getCurrentItem() + 1);
    }

    /**
     * month is one-based. February has 29 days in leap years and 28 otherwise. The day wheel keeps
     * its item, clamped to the new last day, so the 31st becomes the 30th in a 30-day month.
     */
    final void a(int year, int month) {
        int days;
        if (b.contains(String.valueOf(month))) {
            days = 31;
        } else if (c.contains(String.valueOf(month))) {
            days = 30;
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            days = 29;
        } else {
            days = 28;
        }
        a.e.setAdapter(new com.bigkoo.pickerview.a.a_2(1, days));
    }
}
