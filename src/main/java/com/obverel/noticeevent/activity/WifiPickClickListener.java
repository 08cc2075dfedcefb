/*
 * Lists the Wi-Fi networks saved on the device, one list item per SSID, and shows them in the
 * shared list dialog in Wi-Fi mode. AppPickedListener then applies the choice under pickerIndex 3.
 */
package com.obverel.noticeevent.activity;

import android.view.View;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.model.ListItem;
import com.obverel.noticeevent.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

class WifiPickClickListener implements View.OnClickListener {
    final SettingActivity activity;

    WifiPickClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<ListItem> data = new ArrayList<>();
        List<String> wifis = DeviceUtil
                .getConfiguredSsids(this.activity);
        // A null list only shows the msg_openwifi toast and leaves pickerIndex and the dialog
        // untouched. An empty list still opens the dialog with no rows.
        if (wifis == null) {
            this.activity
                    .showToast(this.activity
                            .getString(R.string.msg_openwifi));
        } else {
            for (int i = 0; i < wifis.size(); i++) {
                ListItem item = new ListItem();
                // Only the title is set, because AppPickedListener's index 3 branch reads only the
                // title.
                item.setTitle(wifis.get(i));
                data.add(item);
            }

            // Must be set before show so the submitted choice takes the Wi-Fi branch in
            // AppPickedListener.
            this.activity.pickerIndex = 3;
            this.activity.promptDialog
                    .setTitleText(this.activity
                            .getString(R.string.title_choosewifi));
            this.activity.promptDialog.setItems(data, 1);
            this.activity.promptDialog.setAutoSubmit(true);
            this.activity.promptDialog.show();
        }
    }
}
