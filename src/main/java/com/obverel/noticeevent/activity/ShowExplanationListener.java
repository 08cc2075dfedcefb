/*
 * Explanation-item listener that calls back into AboutActivity.showExplanation, which builds a new
 * dialog each time.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

class ShowExplanationListener implements View.OnClickListener {

    final AboutActivity activity;

    ShowExplanationListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExplanation();
    }
}
