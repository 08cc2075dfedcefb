package com.bigkoo.pickerview.d;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.obverel.noticeevent.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class e {

    /**
     * a() builds text in this field order, but without zero padding.
     */
    public static DateFormat a = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Wheels: c year, d month, e day, f hour, g minute.
     */
    WheelView c;
    WheelView d;
    WheelView e;
    private WheelView f;
    private WheelView g;

    //默认设置为从1950年到2100年
    int i = 1950;
    private int j = 2100;

    private View b;
    private com.bigkoo.pickerview.a_2.b h_2;

    public e(View view, com.bigkoo.pickerview.a_2.b type, int startYear, int endYear) {
        super();
        this.b = view;
        this.h_2 = type;
        this.i = startYear;
        this.j = endYear;
        // This only stores the view; the wheels are looked up later in a(int, ...), which must run
        // before a(boolean) or a().
        a(view);
    }

    /**
     * month is zero-based and day is one-based; hours and mins are used directly as wheel indexes.
     */
    public void a(int year, int month, int day, int hours, int mins) {

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = new String[]{"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        Context context = b.getContext();
        // 年
        c = (WheelView) b.findViewById(R.id.year);
        com.bigkoo.pickerview.a.a_2 numericWheelAdapter1 = new com.bigkoo.pickerview.a.a_2(i, j);
        c.setAdapter(numericWheelAdapter1);
        c.setLabel(context.getString(R.string.pickerview_year));
        // The index is the offset from the start year: year 2000 with i = 1950 gives item 50.
        c.setCurrentItem(year - i);


        // 月
        d = (WheelView) b.findViewById(R.id.month);
        d.setAdapter(new com.bigkoo.pickerview.a.a_2(1, 12));
        d.setLabel(context.getString(R.string.pickerview_month));
        // month is already a zero-based index into the 1..12 wheel.
        d.setCurrentItem(month);

        // 日
        e = (WheelView) b.findViewById(R.id.day);
        // The lists hold one-based month numbers, hence month + 1. February gets 29 days when the
        // year divides by 4 but not by 100, or by 400: 2000 gets 29 and 1900 gets 28.
        if (list_big.contains(String.valueOf(month + 1))) {
            e.setAdapter(new com.bigkoo.pickerview.a.a_2(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            e.setAdapter(new com.bigkoo.pickerview.a.a_2(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                e.setAdapter(new com.bigkoo.pickerview.a.a_2(1, 29));
            else
                e.setAdapter(new com.bigkoo.pickerview.a.a_2(1, 28));
        }
        e.setLabel(context.getString(R.string.pickerview_day));
        // The day wheel starts at 1, so the index is day - 1.
        e.setCurrentItem(day - 1);

        f = (WheelView) b.findViewById(R.id.hour);
        f.setAdapter(new com.bigkoo.pickerview.a.a_2(0, 23));
        f.setLabel(context.getString(R.string.pickerview_hours));
        f.setCurrentItem(hours);

        g = (WheelView) b.findViewById(R.id.min);
        g.setAdapter(new com.bigkoo.pickerview.a.a_2(0, 59));
        g.setLabel(context.getString(R.string.pickerview_minutes));
        g.setCurrentItem(mins);

        // 添加"年"监听
        f wheelListener_year = new f(this, list_big, list_little);

        // 添加"月"监听
        g wheelListener_month = new g(this, list_big, list_little);

        c.setOnItemSelectedListener(wheelListener_year);
        d.setOnItemSelectedListener(wheelListener_month);

        // 6 stays only if h_2 matches none of the cases.
        int textSize = 6;

        // Hidden wheels keep their index, so a() still reports every field.
        switch (h_2) {
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                textSize = 24;
                f.setVisibility(View.GONE);
                g.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 24;
                c.setVisibility(View.GONE);
                d.setVisibility(View.GONE);
                e.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                c.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = 24;
                e.setVisibility(View.GONE);
                f.setVisibility(View.GONE);
                g.setVisibility(View.GONE);
                break;
        }
        e.setTextSize(textSize);
        d.setTextSize(textSize);
        c.setTextSize(textSize);
        f.setTextSize(textSize);
        g.setTextSize(textSize);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void a(boolean cyclic) {
        // The wheels are null until a(int, ...) has run.
        c.setCyclic(cyclic);
        d.setCyclic(cyclic);
        e.setCyclic(cyclic);
        f.setCyclic(cyclic);
        g.setCyclic(cyclic);
    }

    public String a() {
        StringBuffer sb = new StringBuffer();
        // Reverses the index offsets: year adds i, month and day add 1, and hour and minute are
        // used as they are.
        sb.append(c.getCurrentItem()+i)
                .append("-").append((d.getCurrentItem() + 1))
                .append("-").append(e.getCurrentItem() + 1)
                .append(" ").append(f.getCurrentItem())
                .append(":").append(g.getCurrentItem());
        return sb.toString();
    }

    public void a(View rootView) {
        this.b = rootView;
    }
}
