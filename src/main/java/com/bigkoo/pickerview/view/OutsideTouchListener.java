package com.bigkoo.pickerview.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Backdrop touch listener. The content container is clickable and takes its own touches, so only
 * a touch outside it reaches here and dismisses the picker.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final BasePickerView picker;

    OutsideTouchListener(BasePickerView picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            picker.dismiss();
        }
        return false;
    }
}
