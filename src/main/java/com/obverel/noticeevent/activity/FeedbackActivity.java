/*
 * Collects a feedback message plus an optional name, QQ number, email and phone, checks them, and
 * posts them through a PostDataDialog whose result FeedbackCallback handles. Submit runs
 * validateInput and calls submitFeedback only if it passes. Back, from either the on-screen arrow
 * or the system key, goes through confirmExit, which asks before discarding any typed text.
 */
package com.obverel.noticeevent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.util.InputValidator;
import com.obverel.noticeevent.view.ConfirmDialog;
import com.obverel.noticeevent.view.PostDataDialog;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    private EditText contentText;
    private EditText usernameText;
    private EditText qqText;
    private EditText emailText;
    private EditText phoneText;
    private TextView submitButton;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);

        contentText = (EditText) findViewById(R.id.et_FbConent);
        usernameText = (EditText) findViewById(R.id.et_FbUname);
        qqText = (EditText) findViewById(R.id.et_FbQQ);
        emailText = (EditText) findViewById(R.id.et_FbEmail);
        phoneText = (EditText) findViewById(R.id.et_FbPhone);
        submitButton = (TextView) findViewById(R.id.tv_SubmitBtn);
        submitButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_BackPage);
        backButton.setOnClickListener(this);

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing only that field's
     * message, so each tap gives at most one error toast. Content is required. The optional fields
     * are checked only when non-empty, and their text is trimmed before validation. The emptiness
     * test uses the raw text, so a field holding only spaces is still validated.
     */
    private boolean validateInput() {
        // validate content
        if (contentText.getText().toString().length() == 0) {
            showToast(getString(R.string.msg_fbcontennull));
            return false;
        }

        // validate username
        String normalName = InputValidator.getOverflow(usernameText.getText().toString(), 40);
        if (normalName.length() > 0) {
            showToast(getString(R.string.msg_fbunamelong));
            return false;
        }

        // validate qq
        if (qqText.getText().toString().length() > 0 && !InputValidator.isValidQq(qqText.getText().toString().trim())) {
            showToast(getString(R.string.msg_fbqqerr));
            return false;
        }

        // validate email
        if (emailText.getText().toString().length() > 0 && !InputValidator.isValidEmail(emailText.getText().toString().trim())) {
            showToast(getString(R.string.msg_fbemailerr));
            return false;
        }

        // validate phone
        if (phoneText.getText().toString().length() > 0 && !InputValidator.isValidPhone(phoneText.getText().toString().trim())) {
            showToast(getString(R.string.msg_fbphoneerr));
            return false;
        }
        return true;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_BackPage: {
                confirmExit();

                break;
            }
            case R.id.tv_SubmitBtn: {
                if (validateInput()) {
                    submitFeedback();
                }
                break;
            }
        }
    }

    /**
     * Sends the untrimmed text of all five fields under fixed keys, including fields left empty.
     * FeedbackCallback finishes the screen on success.
     */
    private void submitFeedback() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", contentText.getText().toString());
        map.put("username", usernameText.getText().toString());
        map.put("qq", qqText.getText().toString());
        map.put("email", emailText.getText().toString());
        map.put("phone", phoneText.getText().toString());
        PostDataDialog dialog = new PostDataDialog(this, "https://www.notice-app.example/api/notice/faback.php", map);
        dialog.setCallback(new FeedbackCallback(this));
        dialog.show();
    }

    /**
     * Exits at once when all five fields are empty. If any field has text, it shows a yes/no
     * confirm dialog and leaves the outcome to that dialog's two listeners.
     */
    private void confirmExit() {
        if (contentText.getText().length() > 0 || usernameText.getText().length() > 0 || qqText.getText().length() > 0 ||
                emailText.getText().length() > 0 || phoneText.getText().length() > 0) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setButtonTexts("是否确定退出？退出信息将不被保存", "否", "是");
            dialog.setCancelListener(new CancelExitListener(this, dialog));
            dialog.setConfirmListener(new DismissAndFinishListener(this, dialog));
            dialog.show();
        }
        else {
            finish();
        }
    }

    /**
     * Routes the system back key through the same check as the back arrow.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
