/*
 * Applies the choice made in the shared list dialog back onto SettingActivity. It uses the
 * activity's pickerIndex to tell which picker opened the dialog, and reads only the first checked
 * item.
 */
package com.obverel.noticeevent.activity;

import com.obverel.noticeevent.model.ListItem;
import com.obverel.noticeevent.view.ChooseListDialog;

import java.util.List;

class AppPickedListener implements ChooseListDialog.OnSubmitListener {
    final SettingActivity activity;

    AppPickedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(List<ListItem> checkedItems) {
        // An empty submission leaves every setting unchanged.
        if (checkedItems.size() > 0) {
            switch (this.activity.pickerIndex) {
                // Index 3 is set by WifiPickClickListener, so the title here is a network name.
                // Index 4 comes from ShowAppPickerListener, which also keeps the item's value in
                // savedValue. Any other index does nothing.
                case 3:
                    this.activity.noWifi = false;
                    this.activity.wifiItem.setTvSettingValue(checkedItems
                            .get(0).getTitle());
                    break;
                case 4:
                    this.activity.savedValue = checkedItems
                            .get(0).getValue();
                    this.activity.autoOpenItem.setTvSettingValue(checkedItems
                            .get(0).getTitle());
                    break;
            }
        }
    }
}
