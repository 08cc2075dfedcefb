/*
 * Passes the adapter's checked-count callback on to its ChooseListDialog, reading and driving that
 * dialog's package-private fields.
 */
package com.obverel.noticeevent.view;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.adapter.ChooseAdapter;

class ChooseCountListener implements ChooseAdapter.OnSelectCountListener {
  final ChooseListDialog dialog;

  ChooseCountListener(ChooseListDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCountChanged(int count) {
    if (dialog.autoSubmit) {
      dialog.submit();
    } else {
      // With count 2 and maxCount 5 the button reads the submit string followed by "(2/5)";
      // autoSubmit instead goes straight to submit(), which still needs one checked item.
      dialog.submitButton.setText(dialog.context.getString(R.string.pickerview_submit) + "(" + count + "/" + dialog.maxCount + ")");
    }
  }
}
