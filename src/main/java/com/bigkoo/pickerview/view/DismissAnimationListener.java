package com.bigkoo.pickerview.view;

import android.view.animation.Animation;

/**
 * Exit animation listener: once the content has slid out, DismissRunnable removes the picker from
 * the frame.
 */
class DismissAnimationListener implements Animation.AnimationListener {
    final BasePickerView picker;

    DismissAnimationListener(BasePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted, since a view can't be removed while its animation is still being drawn.
        picker.contentFrame.post(new DismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
