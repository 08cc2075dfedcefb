package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.obverel.noticeevent.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    /**
     * Which wheels WheelTime shows.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * No initializers: titleView is set by init() while the base constructor runs.
     */
    private WheelTime wheelTime;
    private TextView titleView;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type, int startYear, int endYear) {
        super(context);
        // init() has already put the time layout into contentContainer, so the wheels can be built
        // over it.
        wheelTime = new WheelTime(contentContainer, type, startYear, endYear);
        Calendar calendar = Calendar.getInstance();
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    @Override
    protected void init() {
        LayoutInflater.from(contentContainer.getContext()).inflate(R.layout.pickerview_time, contentContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Submit hands the wheels' time to the listener; both buttons then close the picker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            try {
                timeSelectListener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        dismiss();
    }
}
