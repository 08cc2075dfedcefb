package com.bigkoo.pickerview.d;

import android.view.MotionEvent;
import android.view.View;

/**
 * Backdrop touch listener. The content container is clickable and takes its own touches, so only
 * a touch outside it reaches here and dismisses the picker.
 */
class d implements View.OnTouchListener {
    final a_2 a;

    d(a_2 picker) {
        this.a = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            a.f();
        }
        return false;
    }
}
