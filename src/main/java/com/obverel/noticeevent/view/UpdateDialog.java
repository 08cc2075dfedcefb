/*
 * Shows a progress dialog while VersionCheckThread checks the app version on a background thread
 * and posts a result code to an UpdateHandler. The check starts in the constructor.
 * showCheckResult reports the outcome in a ConfirmDialog only when showResult was passed as true.
 */
package com.obverel.noticeevent.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.model.SettingsData;

/**
 * 自定义程序更新检测对话框
 */
public class UpdateDialog extends Dialog {
  SettingsData versionInfo;
  Context context;
  Handler handler = new UpdateHandler(this);
  private boolean showResult = false;

  public UpdateDialog(Context context) {
    super(context, R.style.choose_dialog);
    startVersionCheck(context);
  }

  public UpdateDialog(Context context, boolean showResult) {
    super(context, R.style.choose_dialog);
    this.showResult = showResult;
    startVersionCheck(context);
  }

  private void startVersionCheck(Context context) {
    setContentView(R.layout.runingdialog_layout);
    this.context = context;
    new VersionCheckThread(this, context).start();
  }

  final void showCheckResult(int isUpdate) {
    if (showResult) {
      // Code 1 picks the dialog_notnewversion text and every other code the dialog_infoerr text.
      String tips = isUpdate == 1 ? context.getString(R.string.dialog_notnewversion) : context.getString(R.string.dialog_infoerr);
      ConfirmDialog confirmDialog = new ConfirmDialog(context);
      // Null content and cancel hide the content view, the cancel button and buttonsContainer,
      // leaving the title as the message.
      confirmDialog.setButtonTexts(null, null, context.getString(R.string.title_submit));
      confirmDialog.setTitleText(tips);
      confirmDialog.setConfirmListener(new CancelClickListener(this, confirmDialog));
      confirmDialog.show();
    }
  }
}
