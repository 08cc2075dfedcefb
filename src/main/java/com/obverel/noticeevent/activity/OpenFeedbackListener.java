/*
 * Click listener for the feedback item in AboutActivity. Each click starts FeedbackActivity with
 * an explicit intent, and AboutActivity stays beneath it on the back stack.
 */
package com.obverel.noticeevent.activity;

import android.content.Intent;
import android.view.View;

class OpenFeedbackListener implements View.OnClickListener {

    final AboutActivity activity;

    OpenFeedbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }
}
