/*
 * Keeps a Wi-Fi arrival and departure reminder running: each start command re-registers a
 * NetworkReceiver whose ConnectivityListener calls notifyJoinWifi or notifyExitWifi. Both checks
 * compare the current SSID with the one saved under keyWifiName and keep date strings in
 * SharedPreferences so each reminder fires at most once per day. A fired reminder records the
 * date, opens MainActivity, posts its message on the EventBus for NoticeService and shows a
 * notification. onDestroy starts the service again.
 */
package com.obverel.noticeevent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.obverel.noticeevent.MainActivity;
import com.obverel.noticeevent.R;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.util.DebugLog;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.NotificationHelper;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.receiver.NetworkReceiver;
import com.obverel.noticeevent.result.StringResult;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

	/*通知服务，该服务一直保持开启*/
	public class NoticeBaseService extends Service{

		private NetworkReceiver networkReceiver;
		
		public int onStartCommand(Intent intent,int flags,int startId){
			// Dropping the previous receiver first keeps repeated start commands from stacking
			// receivers that would each report the same change.
			if (networkReceiver != null) {
				unregisterReceiver(networkReceiver);
			}
			networkReceiver = new NetworkReceiver();
			IntentFilter filter = new IntentFilter();
			filter.setPriority(1000);//设置过滤器的优先级  
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//添加自带网络改变Action可以监听网络变化  
			registerReceiver(networkReceiver, filter);
			
			// Set after registration; NetworkReceiver ignores broadcasts while its listener is
			// null.
			networkReceiver.setListener(new ConnectivityListener(this));
			return super.onStartCommand(intent, Service.START_STICKY, startId);
		}
		
		@Override
		public void onCreate() {
			super.onCreate();
			DebugLog.log("启动Base服务");
		}

		/**
		 * Fires the join reminder only if it has not fired today and the connected SSID equals the
		 * saved one; getWifiSsid returns null when the active network is not Wi-Fi.
		 */
		final void notifyJoinWifi(Context ctx){
			//先判断今天是否已经提醒过
			String date = PrefsHelper.getString(ctx, PrefKeys.keyGoWorkDate);
			if(date.equals(DeviceUtil.getDate())){
				DebugLog.log("go今日已提醒，不进行提醒");
				return;
			}else{
				//判断是否链接上wifi
				String wifiName = DeviceUtil.getWifiSsid(ctx);
				if(wifiName != null){
					String pwifi = PrefsHelper.getString(this, PrefKeys.keyWifiName);
					if(wifiName.equals(pwifi)){
						this.notifyWifiState(ctx, true);
					}
					else DebugLog.log("go不是设置的wifi环境");
				}
				else DebugLog.log("go不是wifi环境");
			}
			
		}
		
		/**
		 * Fires the exit reminder when the device is off the saved network (no Wi-Fi, or another
		 * SSID), has not been reminded today, the configured leave time has passed and
		 * keyLastWorkTime holds today's date. Stored strings default to "", so calling equals on
		 * them needs no null check.
		 */
		final void notifyExitWifi(Context ctx){
			String wifiName = DeviceUtil.getWifiSsid(ctx);
			String pwifi = PrefsHelper.getString(this, PrefKeys.keyWifiName);
			if(wifiName == null || !pwifi.equals(wifiName)){
				//先判断今天是否已经提醒过
				String date = PrefsHelper.getString(ctx, PrefKeys.keyOutWorkDate);
				if(date.equals(DeviceUtil.getDate())){
					DebugLog.log("out-今日已提醒，不进行提醒");
					return;
				}
				else {
					String time = PrefsHelper.getString(ctx, PrefKeys.keyOutWork);
					if(!time.isEmpty()){
						// The time is an hour and minute joined by the separator, e.g. 18 and 30:
						// at 18:45 the second branch fires (same hour, 45 >= 30), at 19:05 the
						// first (19 > 18), at 18:10 neither.
						String[] arrTime = time.split(PrefKeys.timeSeparator);
						Calendar cal = Calendar.getInstance();
						int currHour = cal.get(Calendar.HOUR_OF_DAY);
						int currMinute =cal.get(Calendar.MINUTE);
						String date2 = PrefsHelper.getString(ctx,PrefKeys.keyLastWorkTime);
						if(	currHour > Integer.valueOf(arrTime[0]) 
								&& DeviceUtil.getDate().equals(date2)){
							notifyWifiState(ctx, false);
						}else if(currHour == Integer.valueOf(arrTime[0])
								&& currMinute>=Integer.valueOf(arrTime[1])
								&& DeviceUtil.getDate().equals(date2)){
							notifyWifiState(ctx, false);
						}else{
							DebugLog.log("out-未到时间，不进行提醒");
						}
					}
				}
			}
		}

		/*设置推送消息*/
		private void notifyWifiState(Context ctx,boolean isGo){
			String tipTitle=null,contentTitle=null,contentDesp=null;
			if(isGo){
				tipTitle=ctx.getString(R.string.notifititle_joinwifi);
				contentTitle = ctx.getString(R.string.notifititle_joinwifi);
				contentDesp = ctx.getString(R.string.notificontent_joinwifi);
				
				// Storing today's date here is what blocks a second reminder of the same kind on
				// the same day.
				PrefsHelper.put(ctx, PrefKeys.keyGoWorkDate, DeviceUtil.getDate());
			}
			else {
				tipTitle=ctx.getString(R.string.notifititle_exitwifi);
				contentTitle = ctx.getString(R.string.notifititle_exitwifi);
				contentDesp = ctx.getString(R.string.notificontent_exitwifi);
				
				PrefsHelper.put(ctx, PrefKeys.keyOutWorkDate, DeviceUtil.getDate());
			}
			
			
			// The joined title and description reach NoticeService's text listener through the
			// EventBus post in launchMainWithMessage.
			this.launchMainWithMessage(ctx,contentTitle+","+contentDesp);
			NotificationHelper helper = new NotificationHelper(ctx);
			helper.show(MainActivity.class,tipTitle,contentTitle,contentDesp);
			helper.send();
		}
		
		private void launchMainWithMessage(Context ctx,String message){
			Intent intent = new Intent(ctx, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    ctx.startActivity(intent);
		    
		    //EventBus
		    EventBus.getDefault().post(new StringResult(message));
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		@Override
		public void onDestroy() {
			//启动进程关闭服务
			Intent mIntent = new Intent(this, NoticeBaseService.class);  
			this.startService(mIntent);
			DebugLog.log("Base服务关闭");
			unregisterReceiver(networkReceiver);
			super.onDestroy();
		}
	}
