package com.bigkoo.pickerview.listener;

import com.bigkoo.pickerview.view.BasePickerView;

/**
 * Told when a picker has been dismissed and its view removed.
 */
public interface OnDismissListener {
    void onDismiss(BasePickerView picker);
}
