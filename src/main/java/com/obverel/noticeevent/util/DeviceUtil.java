/*
 * Static device queries: a device id with a fallback, the active network type and Wi-Fi SSID,
 * configured SSIDs, and the date and time strings used for preference values and log stamps.
 */
package com.obverel.noticeevent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 设备信息工具类  */
public class DeviceUtil {

	/* 获取设备标识信息 */
	public static String getDeviceId(Context context) {
		// "readnull" marks that no telephony id was read; on that or a null id, "apad" plus
		// ANDROID_ID is used, and if that lookup also fails the method can return null.
		String deviceId = "readnull";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
		}

		if (deviceId == null || deviceId.equals("readnull")) {
			try {
				deviceId = "apad"
						+ Settings.Secure.getString(
								context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
			}
		}

		return deviceId;
	}
	
	/* 获取网络状态 */
	public static int getNetworkType(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		// -1 when there is no active network.
		return activeNetInfo != null ? activeNetInfo.getType() : -1;		
	}
	
	/* 根据网络状态，返回是否连接上wifi */
	public static boolean isWifiConnected(Context context){		
		return getNetworkType(context) == ConnectivityManager.TYPE_WIFI; 
	}
	
	/* 获取当前已连接wifi snssid */
	public static String getWifiSsid(Context context){
		String wifiName = null;
		if(isWifiConnected(context)){
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// The reported SSID is wrapped in double quotes, which are stripped so it can be
			// compared with the saved name.
			wifiName =  wifiManager.getConnectionInfo().getSSID().replace("\"", "");
		}
		return wifiName;
	}
	
	/* 获取已配置的wifi ssid列表 */
	public static List<String> getConfiguredSsids(Context context){
		List<String> ssids = new ArrayList<String>();
		try{
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			List<WifiConfiguration> configureList = wifiManager.getConfiguredNetworks();
			for (WifiConfiguration config : configureList) {
			    ssids.add(config.SSID.replace("\"", ""));
			}
		}
		catch(Exception ex){
			// Null, not an empty list, on any failure; an empty list means nothing is configured.
			ssids = null;
		}
		
		return ssids;
	}
	
	/*获取系统当前日期*/
	public static String getDate(){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Calendar months are zero-based, hence +1; year*10000 + month*100 + day gives one string
		// per day, so equal strings mean the same day.
		return ""+  (cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE)) ;
	}
	
	/*获取当前时间*/
	public static String getTime(){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Fields are not zero-padded, so seven seconds past 9:05 prints 9:5:7.
		return ""+cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" +cal.get(Calendar.SECOND);
	}
	
	
}
