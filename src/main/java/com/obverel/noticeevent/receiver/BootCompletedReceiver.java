/*
 * Starts NoticeBaseService for every broadcast it receives, without checking the intent's action;
 * that service then registers the network-change receiver.
 */
package com.obverel.noticeevent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obverel.noticeevent.service.NoticeBaseService;

/*开机启动接收类*/
public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
			Intent mIntent = new Intent(context, NoticeBaseService.class);  
	        context.startService(mIntent);  
	}

}
