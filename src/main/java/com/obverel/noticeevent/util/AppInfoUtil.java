/*
 * Static helpers that read this app's package data and the installed-package list, and attach a
 * device id, version name and channel to request parameters, either as URL query text or as map
 * entries.
 */
package com.obverel.noticeevent.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obverel.noticeevent.constants.DeviceKeys;
import com.obverel.noticeevent.model.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 应用信息工具类 */
public class AppInfoUtil {

	/* 获取当前版本 */
	public static String getAppVersion(Context context) {
		PackageInfo info;
		// Stays "" if the package manager cannot find this app's own package.
		String version = "";
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}
	
	/* 获取已安装的应用列表 */
	public static List<ListItem> getInstalledApps(Context context){
		List<ListItem> appList = new ArrayList<ListItem>();
		
		// One ListItem per installed package, in PackageManager's order, with the label as title
		// and the package name as value.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++)  
		{  
		      PackageInfo packageInfo = packages.get(i);  
		      ListItem item = new ListItem();
		      item.setTitle(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());  
		      item.setValue(packageInfo.packageName);
		      appList.add(item);
		}  
		
		return appList;
	}
	
	/*获取应用渠道号*/
	public static String getChannel(Context context) {
		String channel = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing or empty channel value falls back to "portal".
		if (TextUtils.isEmpty(channel))
			channel = "portal";

		return channel;
	}

	/* 将设备信息拼接到url上 */
	public static String appendParams(String url, Context context) {
		String nUrl = url;
		// A "?" after the first character means a query already exists, so pairs are joined with
		// "&": "list?page=2" gets "&", "list" gets "?".
		if (nUrl.indexOf("?") > 0)
			nUrl = nUrl + "&";
		else
			nUrl = nUrl + "?";

		nUrl = nUrl + DeviceKeys.KEY_IMEI + "=" + DeviceUtil.getDeviceId(context);
		nUrl += "&" + DeviceKeys.KEY_VER + "=" + AppInfoUtil.getAppVersion(context);
		nUrl += "&" + DeviceKeys.KEY_PNO + "=" + AppInfoUtil.getChannel(context);

		return nUrl;
	}

	/* 将设备信息放到请求参数 */
	public static Map<String, String> putParams(Map<String, String> mParams,
			Context context) {
		// Writes into and returns the caller's own map, so existing entries under the same keys
		// are overwritten.
		Map<String, String> params = mParams;
		params.put(DeviceKeys.KEY_IMEI, DeviceUtil.getDeviceId(context));
		params.put(DeviceKeys.KEY_VER, getAppVersion(context));
		params.put(DeviceKeys.KEY_PNO, getChannel(context));
		return params;
	}
	
	
	
	

}
