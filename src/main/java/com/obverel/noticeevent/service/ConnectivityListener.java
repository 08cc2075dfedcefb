/*
 * Bridges NetworkReceiver to NoticeBaseService: each mode code is posted on the EventBus as an
 * IntResult, then codes 0 and 1 run the exit-Wi-Fi check and code 2 the join-Wi-Fi check, while
 * other codes are only posted.
 */
package com.obverel.noticeevent.service;

import com.obverel.noticeevent.receiver.NetworkReceiver;
import com.obverel.noticeevent.result.IntResult;

import org.greenrobot.eventbus.EventBus;

class ConnectivityListener implements NetworkReceiver.NetworkStateListener {

	final NoticeBaseService service;
	
	
	ConnectivityListener(NoticeBaseService service) {
		super();
		this.service = service;
	}


	@Override
	public void onNetworkStateChanged(int networkState) {
		
		EventBus.getDefault().post(new IntResult(networkState));
		switch (networkState) {
		case 0:
		case 1:
			this.service.notifyExitWifi(this.service);
			break;
		case 2:
			this.service.notifyJoinWifi(this.service);
			break;
		default:
			break;
		}	
	}

}
