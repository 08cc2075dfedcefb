/*
 * Builds the five numeric wheels (year, month, day, hour, minute) inside the picker's content view
 * and converts between calendar values and wheel indexes, each index being offset by a base of
 * startYear, 1, 1, 0 or 0. setPicker looks the wheels up, gives each an adapter, label and current
 * item, attaches year and month listeners that read the package-private wheel fields and startYear
 * to resize the day wheel, and hides wheels by type. getTime turns the indexes back into text that
 * TimePickerView parses with dateFormat. setPicker must run before setCyclic or getTime.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.obverel.noticeevent.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class WheelTime {

    /**
     * getTime() builds text in this field order, but without zero padding.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Package-private so YearWheelListener and MonthWheelListener can read the year and month and
     * replace the day wheel's adapter.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    //默认设置为从1950年到2100年
    int startYear = 1950;
    private int endYear = 2100;

    private View view;
    private TimePickerView.Type type;

    public WheelTime(View view, TimePickerView.Type type, int startYear, int endYear) {
        super();
        this.view = view;
        this.type = type;
        this.startYear = startYear;
        this.endYear = endYear;
        // This only stores the view; the wheels are looked up later in setPicker, which must run
        // before setCyclic or getTime.
        setView(view);
    }

    /**
     * month is zero-based as Calendar.MONTH gives it, day is one-based, hours run 0 to 23 and mins
     * 0 to 59; for example 2000, 1, 29, 9, 5 with startYear 1950 selects year item 50, month item
     * 1 (February), day item 28, hour 9 and minute 5.
     */
    public void setPicker(int year, int month, int day, int hours, int mins) {

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = new String[]{"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        Context context = view.getContext();
        // 年
        yearWheel = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(startYear, endYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setLabel(context.getString(R.string.pickerview_year));
        // The index is the offset from the start year: year 2000 with startYear 1950 gives item 50.
        yearWheel.setCurrentItem(year - startYear);


        // 月
        monthWheel = (WheelView) view.findViewById(R.id.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel(context.getString(R.string.pickerview_month));
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) view.findViewById(R.id.day);
        // month + 1 matches the one-based strings in the lists; February falls through to the
        // leap-year test, so 2000 (divisible by 400) gets 29 days and 1900 (divisible by 100 but
        // not 400) gets 28.
        if (list_big.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel(context.getString(R.string.pickerview_day));
        // Item 0 is day 1, hence day - 1; the adapter is set first so the item range already fits
        // the month.
        dayWheel.setCurrentItem(day - 1);

        hourWheel = (WheelView) view.findViewById(R.id.hour);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setLabel(context.getString(R.string.pickerview_hours));
        hourWheel.setCurrentItem(hours);

        minuteWheel = (WheelView) view.findViewById(R.id.min);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setLabel(context.getString(R.string.pickerview_minutes));
        minuteWheel.setCurrentItem(mins);

        // 添加"年"监听
        YearWheelListener wheelListener_year = new YearWheelListener(this, list_big, list_little);

        // 添加"月"监听
        MonthWheelListener wheelListener_month = new MonthWheelListener(this, list_big, list_little);

        // Only year and month changes alter the day count, so the day, hour and minute wheels get
        // no listener.
        yearWheel.setOnItemSelectedListener(wheelListener_year);
        monthWheel.setOnItemSelectedListener(wheelListener_month);

        // 6 stays only if type matches none of the cases.
        int textSize = 6;

        // Hidden wheels keep their index, so getTime() still reports every field.
        switch (type) {
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                textSize = 24;
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 24;
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = 24;
                dayWheel.setVisibility(View.GONE);
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                break;
        }
        // WheelView.setTextSize treats the value as sp, so 18 becomes 18sp; hidden wheels are
        // sized as well.
        dayWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        yearWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        // The wheels are null until setPicker has run.
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /**
     * With startYear 1950 and items 50, 1, 28, 9, 5 this gives "2000-2-29 9:5", which dateFormat
     * still parses because its numeric fields accept values without padding.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // Reverses the index offsets: year adds startYear, month and day add 1, and hour and minute are
        // used as they are.
        sb.append(yearWheel.getCurrentItem()+startYear)
                .append("-").append((monthWheel.getCurrentItem() + 1))
                .append("-").append(dayWheel.getCurrentItem() + 1)
                .append(" ").append(hourWheel.getCurrentItem())
                .append(":").append(minuteWheel.getCurrentItem());
        return sb.toString();
    }

    /**
     * Only replaces the stored view; wheels already looked up stay tied to the old view until
     * setPicker runs again.
     */
    public void setView(View view) {
        this.view = view;
    }
}
