/*
 * Builds a message dialog with a title, content text and cancel and confirm buttons whose handlers
 * the caller supplies. setContentText joins two pieces and a fixed credit line into text where
 * each piece carries an EmailSpan, and the span at position 1 calls back into sendEmail to open a
 * mail app. setButtonTexts sets or hides the content and the buttons, and hides the button
 * container whenever either button is absent.
 */
package com.obverel.noticeevent.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obverel.noticeevent.R;

public class ConfirmDialog extends Dialog {
  /**
   * 标题
   */
  private TextView titleView;
  private TextView contentView;
  /**
   * 取消按钮
   */
  private TextView cancelButton;
  /**
   * 确定按钮
   */
  private TextView confirmButton;
  private View buttonsContainer;

  public ConfirmDialog(Context context) {
    super(context, R.style.transceiver_dialog);
    setContentView(R.layout.confirmdialogview_layout);
    titleView = (TextView)findViewById(R.id.tv_DialogTitle);
    contentView = (TextView)findViewById(R.id.tv_Content);
    cancelButton = (TextView)findViewById(R.id.tv_cancelButton);
    confirmButton = (TextView)findViewById(R.id.tv_ConfirmButton);
    buttonsContainer = findViewById(R.id.viewsContainer1);
  }

  public void setTitleText(String title) {
    titleView.setText(title);
  }

  public void setContentText(String content1, String content2, Context context) {
    String s1 = content1 + "#.O.#";
    String s2 = content2 + "#.O.#";
    String s = s1 + s2 + "\n开发人员：Sample Dev";
    // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan pieces.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    contentView.setText(buildLinkedText(s, context), TextView.BufferType.SPANNABLE);
  }

  //组合邮箱可以点击的文本内容
  private SpannableStringBuilder buildLinkedText(String str, Context context) {
    // For content1 "A" and content2 "B" the text "A#.O.#B#.O.#" plus the credit line splits into
    // "A", "B" and the credit line, the shown text is "AB" plus the credit line, and spans 0, 1
    // and 2 cover those three pieces in order.
    String[] arr = str.split("#.O.#");
    String rt = str.replace("#.O.#", "");
    SpannableStringBuilder style = new SpannableStringBuilder();
    style.append(rt);

    if (arr.length > 0) {
      for (int i = 0; i < arr.length; i++) {
        String item = arr[i];
        // Each span starts at the first place its piece occurs in the joined text.
        int indexOf = rt.indexOf(item);
        style.setSpan(new EmailSpan(this, i, context), indexOf, indexOf + item.length(), 0);
      }
    }
    return style;
  }

  public void setCancelListener(View.OnClickListener onClickListener) {
    cancelButton.setOnClickListener(onClickListener);
  }

  public void setConfirmListener(View.OnClickListener onClickListener) {
    confirmButton.setOnClickListener(onClickListener);
  }

  //发送邮件
  public void sendEmail(Context context, String email) {
    Uri uri = Uri.parse("mailto:" + email);
    // ACTION_SENDTO with a mailto URI lets only mail-handling apps answer; the chooser asks the
    // user to pick one.
    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
    context.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
  }

  //设置按钮文本
  public void setButtonTexts(String content, String cancel, String confirm) {
    // A null argument hides that view instead of setting its text; a null cancel or confirm also
    // hides buttonsContainer as a whole.
    if (content != null) {
      contentView.setText(content);
    } else {
      contentView.setVisibility(View.GONE);
    }
    if (cancel != null) {
      cancelButton.setText(cancel);
    } else {
      cancelButton.setVisibility(View.GONE);
      buttonsContainer.setVisibility(View.GONE);
    }
    if (confirm != null) {
      confirmButton.setText(confirm);
    } else {
      confirmButton.setVisibility(View.GONE);
      buttonsContainer.setVisibility(View.GONE);
    }
  }
}
