package com.obverel.noticeevent.attrs;

import com.obverel.noticeevent.R;

/**
 * Attribute sets for obtainStyledAttributes, each in the order its view reads them.
 */
public class StyleableAttrs {
    /**
     * 0 title, 1 value text, 2 show-switch; the ids ascend in this order, as obtainStyledAttributes
     * expects.
     */
    public static final int[] SettingItemView = {
            R.attr.settingTitle, R.attr.settingValue, R.attr.showSwitch};
}
