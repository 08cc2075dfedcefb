/*
 * Turns a connectivity-change broadcast into one of the DeviceKeys mode codes by reading the
 * current Wi-Fi and mobile states, then hands that code to one optional listener. The listener is
 * attached from outside through setListener after the receiver is registered, and results are
 * dropped while it is unset.
 */
package com.obverel.noticeevent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obverel.noticeevent.constants.DeviceKeys;
import com.obverel.noticeevent.util.DebugLog;

/*网络连接状态接收*/
public class NetworkReceiver extends BroadcastReceiver{

	public interface NetworkStateListener{
		void onNetworkStateChanged(int networkState);
	}
	
	private NetworkStateListener listener;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		
		NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		
		// Stays null when the device reports no mobile network, and any error during that lookup
		// is ignored, so the branches below must handle a null mobile state.
		NetworkInfo.State mobileState = null;
		try{
			if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
				mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		}
		catch(Exception ex){}
		
		DebugLog.logDebug("wifiState====="+wifiState);
		// -1 means no branch matched, e.g. Wi-Fi CONNECTING with no mobile info, and the listener
		// is then not called. A connected Wi-Fi always ends in MODE_OUT_WORK, because the first
		// two branches require Wi-Fi not connected.
		int networkState = -1;
		if(wifiState != null && mobileState != null
	            && NetworkInfo.State.CONNECTED != wifiState
	            && NetworkInfo.State.CONNECTED == mobileState) {  
			networkState = DeviceKeys.MODE_GO_WORK ;
		}
		else if(	wifiState != null && mobileState != null
	            && NetworkInfo.State.CONNECTED != wifiState
	            && NetworkInfo.State.CONNECTED != mobileState){
			 networkState = DeviceKeys.MODE_NONE;
		}
		else if(wifiState != null && mobileState == null 
				&& wifiState == NetworkInfo.State.DISCONNECTED){
			networkState =  DeviceKeys.MODE_NONE;
		}
		else if(wifiState != null && NetworkInfo.State.CONNECTED == wifiState){
			networkState = DeviceKeys.MODE_OUT_WORK;
		}
		
		if(this.listener != null && networkState != -1)
			this.listener.onNetworkStateChanged(networkState);
		
		
	} 

	public void setListener(NetworkStateListener listener) {
		this.listener = listener;
	}

}
