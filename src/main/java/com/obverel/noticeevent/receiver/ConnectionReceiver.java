package com.obverel.noticeevent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obverel.noticeevent.util.DeviceUtil;

/*网络断开与重新连接接收*/
public class ConnectionReceiver extends BroadcastReceiver {

	public interface ConnectionCallback {
		void onConnectionChanged();

		void onDisconnected();

		void onReconnected();
	}

	private final Context context;
	private ConnectionCallback callback;

	public ConnectionReceiver(Context context) {
		this.context = context;
	}

	/* registers once; while registered, a new callback only replaces the old one */
	public void register(ConnectionCallback callback) {
		if (this.callback == null) {
			context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		this.callback = callback;
	}

	/* does nothing when not registered */
	public void unregister() {
		if (callback != null) {
			context.unregisterReceiver(this);
			callback = null;
		}
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		callback.onConnectionChanged();
		// No active network means disconnected; any connected one counts as a reconnect.
		if (DeviceUtil.getNetworkType(ctx) == -1) {
			callback.onDisconnected();
		} else {
			callback.onReconnected();
		}
	}
}
