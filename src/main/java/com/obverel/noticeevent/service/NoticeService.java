/*
 * Relays EventBus results to a bound client: the service registers itself on the bus when created,
 * and a client that binds gets the instance from LocalBinder and sets listeners. IntResult values
 * (mode codes from ConnectivityListener) go to the StateListener and StringResult text (reminder
 * messages from NoticeBaseService) to the TextListener; results that arrive while the matching
 * listener is unset are dropped. onDestroy restarts the service and unregisters it from the bus.
 */
package com.obverel.noticeevent.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.obverel.noticeevent.util.DebugLog;
import com.obverel.noticeevent.result.IntResult;
import com.obverel.noticeevent.result.Result;
import com.obverel.noticeevent.result.StringResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*通知服务，该服务一直保持开启*/
public class NoticeService extends Service{
	
	private StateListener stateListener;
	private TextListener textListener;
	
	public interface StateListener{
		void onStateChanged(int networkState);
	}
	
	public interface TextListener{
		void onTextReceived(String message);
	}
	
	
	public int onStartCommand(Intent intent,int flags,int startId){
		
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
		DebugLog.log("启动通知服务");
	}
	

	public void setStateListener(StateListener listener) {
		this.stateListener = listener;
	}
	
	
	public void setTextListener(TextListener listener) {
		this.textListener = listener;
	}


	@Override
	public IBinder onBind(Intent intent) {
		return	new LocalBinder();
	}
	
	public class LocalBinder extends Binder {

		public NoticeService getService() {
            // Return this instance of NoticeService so clients can call public methods
            return NoticeService.this;
        }
    }

	/**
	 * With no thread mode given, EventBus delivers on the posting thread, so listeners run
	 * wherever the result was posted; the method's name has no effect on this.
	 */
	@SuppressWarnings("rawtypes")
	@Subscribe
    public void onEventMainThread(Result result) {
		if(result instanceof IntResult){
			if(this.stateListener != null) {
				IntResult obj = (IntResult)result;
				this.stateListener.onStateChanged(obj.getIntValue());
			}
		}
		else if(result instanceof StringResult){
			 if(this.textListener != null){
				StringResult obj = (StringResult)result;
				this.textListener.onTextReceived(obj.getStringValue());
			 }
		}
     }
	


	@Override
	public void onDestroy() {
		//启动进程关闭服务
		Intent mIntent = new Intent(this, NoticeService.class);  
		this.startService(mIntent);
		DebugLog.log("通知服务关闭");
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
