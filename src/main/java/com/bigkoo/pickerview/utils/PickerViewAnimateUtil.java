/*
 * Maps a gravity and a direction to a slide animation resource; only bottom gravity has one, and
 * any other gravity yields -1.
 */
package com.bigkoo.pickerview.utils;

import android.view.Gravity;

import com.obverel.noticeevent.R;

public class PickerViewAnimateUtil {

    public static int getAnimationResource(int gravity, boolean isIn) {
        int animationId = -1;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationId = isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return animationId;
    }

}
