/*
 * Styles and handles one piece of ConfirmDialog's linked text, chosen by its position index: only
 * index 1 opens a mail app through the dialog and takes the primary color, while every other index
 * gets the bluck color.
 */
package com.obverel.noticeevent.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obverel.noticeevent.R;

class EmailSpan extends ClickableSpan {
  final ConfirmDialog dialog;
  final int index;
  final Context context;

  EmailSpan(ConfirmDialog dialog, int index, Context context) {
    this.dialog = dialog;
    this.index = index;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    if (index == 1) dialog.sendEmail(context, "contact@notice-app.example");
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    if (index == 1) {
      ds.setColor(context.getResources().getColor(R.color.colorPrimary));
    } else {
      ds.setColor(context.getResources().getColor(R.color.bluck));
    }
    // Underlines are turned off for every piece.
    ds.setUnderlineText(false);
  }
}
