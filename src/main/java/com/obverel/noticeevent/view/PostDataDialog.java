/*
 * Shows a progress dialog while PostThread sends a form-encoded POST on a background thread, after
 * which ResultHandler reports the outcome to a PostResultCallback and dismisses. The request
 * starts inside the constructor, so the caller only sets the callback and shows the dialog.
 * Because the handler delivers on the thread that built the dialog, a callback set right after
 * construction on that same thread is in place before the result arrives.
 */
package com.obverel.noticeevent.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.util.AppInfoUtil;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义POST提交数据对话框
 */
public class PostDataDialog extends Dialog {
  private Context context;
  /**
   * Created with the dialog, so it is bound to the constructing thread's looper.
   */
  Handler handler = new ResultHandler(this);
  /**
   * Written by PostThread before it sends its message, then read by ResultHandler.
   */
  JSONObject result;
  PostResultCallback callback;

  public PostDataDialog(Context context, String url, Map<String, String> param) {
    super(context, R.style.choose_dialog);
    this.submitData(context, url, param);
  }

  public void setCallback(PostResultCallback callback) {
    this.callback = callback;
  }

  private void submitData(Context context, String url, Map<String, String> param) {
    setContentView(R.layout.runingdialog_layout);
    TextView tvUpdataTitle = (TextView)findViewById(R.id.tv_UpdataTitle);
    tvUpdataTitle.setText("正在提交数据...");
    this.context = context;
    new PostThread(this, param, context, url).start();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  //对参数进行URL编码
  public static StringBuffer encodeParams(Map<String, String> param, String encode, Context context) {
    param = AppInfoUtil.putParams(param, context);
    StringBuffer sb = new StringBuffer();
    try {
      for (Map.Entry<String, String> entry : param.entrySet()) {
        sb.append(entry.getKey())
                .append("=")
                .append(URLEncoder.encode(entry.getValue(), encode))
                .append("&");
      }
      // With an empty map this throws on the empty buffer, the catch below swallows it, and an
      // empty body is returned.
      sb.deleteCharAt(sb.length() - 1);//去除最有一个&
    } catch (Exception e) {
      e.printStackTrace();
    }
    return sb;
  }

  public interface PostResultCallback {
    void onSuccess(JSONObject jsonObject);

    void onNetworkError();

    void onFailure(JSONObject jsonObject);
  }
}
