/*
 * Robolectric test that the day wheel's length follows the chosen year and month through the year
 * and month listeners, and that the chosen day is clamped when the month gets shorter.
 */
package com.bigkoo.pickerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bigkoo.pickerview.lib.WheelView;
import com.obverel.noticeevent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayWheelTest {

    /**
     * Turns the wheel to item as a user does, telling its listener.
     */
    private static void turn(WheelView wheel, int item) {
        int old = wheel.getCurrentItem();
        wheel.setCurrentItem(item);
        // setValue does not call the change listener, so the listener the shadow captured is
        // called by hand with the old and new items.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, item);
    }

    @Test
    public void dayWheelFollowsYearAndMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.ALL, 2000, 2030);
        WheelView year = (WheelView) picker.findViewById(R.id.year);
        WheelView month = (WheelView) picker.findViewById(R.id.month);
        WheelView day = (WheelView) picker.findViewById(R.id.day);
        // With start year 2000, item 24 is 2024, month item 0 is January, and day item 30 is the
        // 31st.
        turn(year, 24);
        turn(month, 0);
        day.setCurrentItem(30);

        // February 2024 is a leap month, so there are 29 days (last index 28), and the 31st is
        // clamped to the 29th.
        turn(month, 1);
        assertEquals(28, day.getMaxValue());
        assertEquals(28, day.getCurrentItem());
        // Item 23 is 2023, which is not a leap year, so there are 28 days and the 29th clamps to
        // index 27.
        turn(year, 23);
        assertEquals(27, day.getMaxValue());
        assertEquals(27, day.getCurrentItem());
        turn(month, 3);
        assertEquals(29, day.getMaxValue());
        // Item 0 is 2000, which divides by 400, so February again has 29 days.
        turn(year, 0);
        turn(month, 1);
        assertEquals(28, day.getMaxValue());
    }
}
