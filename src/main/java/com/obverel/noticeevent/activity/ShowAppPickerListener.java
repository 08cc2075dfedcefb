/*
 * Builds a list of installed apps with a "none" entry placed first, then shows the shared list
 * dialog in app-picking mode with auto-submit on. It sets pickerIndex to 4, the branch
 * AppPickedListener uses for this choice.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.model.ListItem;
import com.obverel.noticeevent.util.AppInfoUtil;

import java.util.List;

class ShowAppPickerListener implements View.OnClickListener {
    final SettingActivity activity;

    ShowAppPickerListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<ListItem> data = AppInfoUtil
                .getInstalledApps(this.activity);
        ListItem item = new ListItem();
        item.setTitle(this.activity.getString(R.string.title_none));
        // Picking this entry makes AppPickedListener store an empty string as savedValue.
        item.setValue("");
        // Inserting at position 0 shifts every installed app down one place, so the none option is
        // always listed first.
        data.add(0, item);

        this.activity.pickerIndex = 4;
        this.activity.promptDialog
                .setTitleText(this.activity
                        .getString(R.string.title_isAutoOpenApp));
        this.activity.promptDialog.setItems(data, 1);
        this.activity.promptDialog.setAutoSubmit(true);
        this.activity.promptDialog.show();
    }
}
