package com.bigkoo.pickerview.d;

import android.view.animation.Animation;

/**
 * Exit animation listener: once the content has slid out, c removes the picker from the frame.
 */
class b implements Animation.AnimationListener {
    final a_2 a;

    b(a_2 picker) {
        this.a = picker;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted, since a view can't be removed while its animation is still being drawn.
        a.d.post(new c(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
