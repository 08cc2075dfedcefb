package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.d.e;
import com.obverel.noticeevent.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class a_2 extends com.bigkoo.pickerview.d.a_2 implements View.OnClickListener {

    /**
     * Which wheels d.e shows.
     */
    public enum b {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * l the wheels, m the title, n the listener that gets the submitted time. No initializers:
     * m is set by c() while the base constructor runs.
     */
    private e l;
    private TextView m;
    private OnTimeSelectListener n;

    public a_2(Context context, b type, int startYear, int endYear) {
        super(context);
        // c() has already put the time layout into b, so the wheels can be built over it.
        l = new e(b, type, startYear, endYear);
        Calendar calendar = Calendar.getInstance();
        l.a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    @Override
    protected void c() {
        LayoutInflater.from(b.getContext()).inflate(R.layout.pickerview_time, b);
        m = (TextView) a(R.id.tvTitle);
        a(R.id.btnSubmit).setOnClickListener(this);
        a(R.id.btnCancel).setOnClickListener(this);
    }

    /**
     * 设置是否循环滚动
     */
    public void a(boolean cyclic) {
        l.a(cyclic);
    }

    public void a(OnTimeSelectListener listener) {
        n = listener;
    }

    public void setTitle(String title) {
        m.setText(title);
    }

    public void show() {
        d();
    }

    /**
     * Submit hands the wheels' time to the listener; both buttons then close the picker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && n != null) {
            try {
                n.onTimeSelect(e.a.parse(l.a()));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        f();
    }
}
