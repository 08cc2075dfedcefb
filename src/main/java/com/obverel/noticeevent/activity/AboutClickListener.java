/*
 * Opens the about screen when its view is clicked, starting AboutActivity with the settings
 * activity it holds as the launching context.
 */
package com.obverel.noticeevent.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity,
                AboutActivity.class);
        this.activity.startActivity(intent);
    }
}
