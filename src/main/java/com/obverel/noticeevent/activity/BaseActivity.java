/*
 * Base class for the app's activities. showToast drops null or empty messages, and onCreate,
 * onPause and onResume run the same com.a.a.b calls, so every subclass gets them through super.
 */
package com.obverel.noticeevent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obverel.noticeevent.view.ToastUtil;

public class BaseActivity extends Activity implements View.OnClickListener {

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.a.a.b.a(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.b.a(1000L * 120);
        com.a.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.b.a(1000L * 120);
        com.a.a.b.b(this);
    }

    /**
     * Left empty so that subclasses such as FeedbackActivity can call super.onClick without side
     * effects.
     */
    @Override
    public void onClick(View v) {

    }
}
