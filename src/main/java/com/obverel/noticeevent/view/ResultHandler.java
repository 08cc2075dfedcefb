/*
 * Runs on the dialog's thread and maps PostThread's codes to callbacks: 1 and 5 to onFailure, 2 to
 * onSuccess, 3 and 4 to onNetworkError.
 */
package com.obverel.noticeevent.view;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
  final PostDataDialog owner;

  ResultHandler(PostDataDialog owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (owner.callback != null) {
      switch (msg.what) {
        case 1:
        case 5:
          // On code 5 the result is null when the body was not valid JSON, or the parsed object
          // when only its code field was missing.
          owner.callback.onFailure(owner.result);
          break;
        case 2:
          owner.callback.onSuccess(owner.result);
          break;
        case 3:
        case 4:
          owner.callback.onNetworkError();
          break;
      }
    }
    // The dialog is dismissed for every code, with or without a callback.
    owner.dismiss();
  }
}
