/*
 * Shows a short, centred toast with a custom layout, keeping one Toast and one inflated view in
 * static fields for reuse. The first call's context creates both; later calls reuse them and
 * change only the text before showing again.
 */
package com.obverel.noticeevent.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obverel.noticeevent.R;

/**
 * 自定义Toast
 */
public class ToastUtil {
  static Toast toast = null;
  static View toastView = null;

  public static void show(String msg, Context context) {
    if (toastView == null) {
      LayoutInflater inflater = (LayoutInflater)context.
              getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      toastView = inflater.inflate(R.layout.view_toast_layout, null);
    }
    if (toast == null) {
      toast = new Toast(context);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    TextView tvContent = (TextView)toastView.findViewById(R.id.tvToastContent);
    tvContent.setText(msg);
    toast.setView(toastView);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
