/*
 * Fetches version data with a GET request off the main thread, stores it on the UpdateDialog and
 * in preferences, and reports through the dialog's handler. The URL is PrefKeys.updateUrl with
 * parameters added by AppInfoUtil.appendParams. The codes are 2 when the app version differs from
 * the fetched one, 1 when they match, 3, 4 and 5 for a bad URL, an I/O error and unreadable JSON,
 * and 0 otherwise. The finally block sends the message on every path, the early returns included.
 */
package com.obverel.noticeevent.view;

import android.content.Context;
import android.os.Message;

import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.model.SettingsData;
import com.obverel.noticeevent.util.AppInfoUtil;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.util.StreamUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckThread extends Thread {
  final UpdateDialog owner;
  final Context context;

  VersionCheckThread(UpdateDialog owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void run() {
    super.run();
    // what stays 0 for a non-200 response or an early return below.
    Message msg = new Message();
    String url = AppInfoUtil.appendParams(PrefKeys.updateUrl, context);
    try {
      URL versionUrl = new URL(url);
      HttpURLConnection coon = (HttpURLConnection)versionUrl.openConnection();
      coon.setRequestMethod("GET");
      coon.setConnectTimeout(6000);
      if (coon.getResponseCode() == HttpURLConnection.HTTP_OK) {
        String result = StreamUtil.readToString(coon.getInputStream());
        JSONObject jsonObject = new JSONObject(result);
        owner.versionInfo = new SettingsData();
        // Fields are read by position in PrefKeys.updateResponseFields. A missing key throws
        // JSONException (what 5) with versionInfo partly filled. A number or boolean is read as
        // its text.
        owner.versionInfo.setRunType(jsonObject.getString(PrefKeys.updateResponseFields[0]));
        owner.versionInfo.setWifiName(jsonObject.getString(PrefKeys.updateResponseFields[1]));
        owner.versionInfo.setGoWorkTime(jsonObject.getString(PrefKeys.updateResponseFields[2]));
        owner.versionInfo.setOutWorkTime(jsonObject.getString(PrefKeys.updateResponseFields[3]));
        owner.versionInfo.setOutWorkDate(jsonObject.getString(PrefKeys.updateResponseFields[4]));
        owner.versionInfo.setGoWorkDate(jsonObject.getString(PrefKeys.updateResponseFields[5]));
        // Three fetched fields and the current date are saved before the version comparison, so
        // they are kept even when that comparison is skipped.
        PrefsHelper.put(context, PrefKeys.keySharpUrl, owner.versionInfo.getOutWorkTime());
        PrefsHelper.put(context, PrefKeys.keyPromotionName, owner.versionInfo.getOutWorkDate());
        PrefsHelper.put(context, PrefKeys.keyPromotionUrl, owner.versionInfo.getGoWorkDate());
        PrefsHelper.put(context, PrefKeys.keyUpdateTime, DeviceUtil.getDate());
        String currentVersion = AppInfoUtil.getAppVersion(context);
        // Returning inside try still runs finally, so the handler gets code 0 when either version
        // string is empty.
        if (currentVersion.isEmpty()) return;
        if (owner.versionInfo.getRunType().isEmpty()) return;
        // The comparison is exact text equality: "1.2" against "1.2.0" counts as different and
        // yields 2.
        if (!currentVersion.equals(owner.versionInfo.getRunType())) {
          msg.what = 2;//需要跟新
        } else {
          msg.what = 1;//不需要更新
        }
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      msg.what = 3;//检测失败
    } catch (IOException e) {
      e.printStackTrace();
      msg.what = 4;//网络异常
    } catch (JSONException e) {
      e.printStackTrace();
      msg.what = 5;//数据解析异常
    } finally {
      owner.handler.sendMessage(msg);
    }
  }
}
