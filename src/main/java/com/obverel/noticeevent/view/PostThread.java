/*
 * Performs the POST for PostDataDialog off the main thread and reports the outcome to the dialog's
 * handler as a Message code. The JSON response is stored on the dialog before the message goes
 * out, and the finally block sends one message on every path through the try.
 */
package com.obverel.noticeevent.view;

import android.content.Context;
import android.os.Message;

import com.obverel.noticeevent.util.StreamUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PostThread extends Thread {
  final PostDataDialog owner;
  final Map params;
  final Context context;
  final String url;

  PostThread(PostDataDialog owner, Map params, Context context, String url) {
    this.owner = owner;
    this.params = params;
    this.context = context;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    // what stays 0 when the response is not HTTP 200; ResultHandler has no case for 0, so the
    // dialog just dismisses.
    Message msg = new Message();
    byte[] paramData = PostDataDialog.encodeParams(params, "utf-8", context).toString().getBytes();
    try {
      HttpURLConnection coon = (HttpURLConnection)new URL(url).openConnection();
      coon.setConnectTimeout(6000);
      coon.setDoInput(true);
      coon.setDoOutput(true);
      coon.setRequestMethod("POST");
      coon.setUseCaches(false);
      coon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // Content-Length is taken from the same byte array that is written, so the two always agree.
      coon.setRequestProperty("Content-Length", String.valueOf(paramData.length));
      coon.getOutputStream().write(paramData);
      int resultCode = coon.getResponseCode();
      if (resultCode == HttpURLConnection.HTTP_OK) {
        String result = StreamUtil.readToString(coon.getInputStream());
        owner.result = new JSONObject(result);
        // A "code" field of "1" gives 2 (success), any other value gives 1 (failure), and a
        // missing field throws and becomes 5.
        if ("1".equals(owner.result.getString("code"))) {
          msg.what = 2;
        } else {
          msg.what = 1;
        }
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      msg.what = 3;
    } catch (IOException e) {
      e.printStackTrace();
      msg.what = 4;
    } catch (JSONException e) {
      e.printStackTrace();
      msg.what = 5;
    } finally {
      owner.handler.sendMessage(msg);
    }
  }
}
