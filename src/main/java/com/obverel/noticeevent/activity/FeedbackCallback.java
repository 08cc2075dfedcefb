/*
 * Receives the outcome of the feedback post and reports it with a toast; only success also
 * finishes FeedbackActivity.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.constants.PrefKeys.updateResponseFields;

import com.obverel.noticeevent.view.PostDataDialog;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback implements PostDataDialog.PostResultCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.showToast("提交成功，感谢你的反馈！");
        activity.finish();
    }

    @Override
    public void onFailure(JSONObject errorResponse) {
        // Reads the message from the field named updateResponseFields[1]. If that field is
        // missing, the exception is printed and no toast is shown.
        try {
            String msg = errorResponse.getString(updateResponseFields[1]);
            activity.showToast(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError() {
        activity.showToast("提交失败，连接错误！");
    }
}
