/*
 * Back-arrow listener for AboutActivity; a click finishes the activity it holds.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {

    final AboutActivity activity;

    FinishActivityListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
