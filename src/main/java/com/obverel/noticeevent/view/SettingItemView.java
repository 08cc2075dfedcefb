/*
 * Builds one settings row from a layout holding a title, a value text and a SlipButton switch, set
 * up from XML attributes and afterwards through setters. The two-argument constructor inflates the
 * layout into this view and reads the attributes. The row click listener and the switch's touch
 * listener are passed straight to the child views, and the switch state is read and written
 * through the SlipButton.
 */
package com.obverel.noticeevent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverel.noticeevent.R;

public class SettingItemView
        extends RelativeLayout {
    private RelativeLayout itemLayout;
    private TextView titleText;
    private TextView valueText;
    private SlipButton slipSwitch;

    public SettingItemView(Context context) {
        this(context, null);
    }

    /**
     * This constructor, which the one above calls, inflates the layout and binds the child views,
     * and every setter and getter below relies on those fields.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_settingitem_layout, this, true);
        itemLayout = (RelativeLayout)findViewById(R.id.re_SettingItem);
        titleText = (TextView)findViewById(R.id.tv_SettingTittle);
        valueText = (TextView)findViewById(R.id.tv_SettingValue);
        slipSwitch = (SlipButton)findViewById(R.id.slb_Switch);
        // The attributes are the title, the value text, and whether the row shows the switch
        // instead of the value.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Title and value are applied only when the title attribute is non-empty; a value given
        // without a title is ignored.
        if (!TextUtils.isEmpty(typedArray.getString(R.styleable.SettingItemView_settingTitle))) {
            titleText.setText(typedArray.getString(R.styleable.SettingItemView_settingTitle));
            valueText.setText(typedArray.getString(R.styleable.SettingItemView_settingValue));
        }
        // showSwitch defaults to false, which leaves the layout's own visibility for the value and
        // the switch.
        if (typedArray.getBoolean(R.styleable.SettingItemView_showSwitch, false)) {
            valueText.setVisibility(View.GONE);
            slipSwitch.setVisibility(View.VISIBLE);
        }
        // The TypedArray has to be recycled once the attributes are read.
        typedArray.recycle();
    }

    public void setOnTouchSelectListener(SlipButton.OnTouchSelectListener touchSelectListener) {
        slipSwitch.setOnTouchSelectListener(touchSelectListener);
    }

    public void setSlbSwitchState(boolean check) {
        slipSwitch.setChooseStatus(check);
    }

    /**
     * Reports the switch's current state, which a tap or drag on the switch can change.
     */
    public boolean getSlbSwitchState() {
        return slipSwitch.getChooseStatus();
    }

    public void setItemOnClickListener(OnClickListener onClickListener) {
        itemLayout.setOnClickListener(onClickListener);
    }

    /**
     * Both getters return the displayed text, so they reflect whatever the attributes or setters
     * last put there.
     */
    public String getTvSettingValue() {
        return valueText.getText().toString();
    }

    public String getTvTitleName() {
        return titleText.getText().toString();
    }

    public void setTvSettingValue(String value) {
        valueText.setText(value);
    }

    public void setTvSettingTittle(String title) {
        titleText.setText(title);
    }

    /**
     * Calls only the superclass, so it does no inflation or attribute reading.
     */
    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
