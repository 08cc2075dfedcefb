/*
 * Opens the promotion page in WebViewActivity, passing two intent extras: the stored promotion URL
 * and the title shown on the promotion item.
 */
package com.obverel.noticeevent.activity;

import android.content.Intent;
import android.view.View;

import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.util.PrefsHelper;

class PromotionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    PromotionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String promotionUrl = PrefsHelper.getString(
                this.activity,
                PrefKeys.keyPromotionUrl);
        Intent intent = new Intent(this.activity,
                WebViewActivity.class);
        // The preference key names double as the extra names, so WebViewActivity must read both
        // values under these same keys.
        intent.putExtra(PrefKeys.keyPromotionName,
                this.activity.promotionItem.getTvTitleName());
        intent.putExtra(PrefKeys.keyPromotionUrl, promotionUrl);
        this.activity.startActivity(intent);
    }
}
