/*
 * Builds and posts a status-bar notification: show must run first to build it with a PendingIntent
 * that opens the given activity, then send adds the auto-cancel flag and posts it under the
 * current id.
 */
package com.obverel.noticeevent.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obverel.noticeevent.R;

/*通知栏提示对象*/
public class NotificationHelper {
	
	private Context context;  
	private NotificationManager notificationManager;
	/**
	 * Starts at 2 and also becomes the badge number; send increments it unless sticky, so later
	 * sends on the same helper get new ids instead of replacing the last one. NoticeBaseService
	 * creates a new helper per reminder, so its notifications always use id 2.
	 */
	private  int notifyId=2;
	private Notification notification;
	private  boolean sticky =false;
	private PendingIntent contentIntent;
	private int smallIcon=R.mipmap.ic_launcher;//通知小图标
	private int autoCancelFlag=Notification.FLAG_AUTO_CANCEL;//通知点击后是否自动取消
	/**
	 * Only the default sound is requested; vibration and lights are not.
	 */
	private int defaults =Notification.DEFAULT_SOUND;//通知效果，比如震动，声音
	
    public NotificationHelper(Context context) {    
        this.context = context;        
        notificationManager =  (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);    
    } 
    
    /*
     * 初始化通知对象
     * @param targetActivity  通知消息点击后跳转的目标活动
     * @param tipTitle 通知栏提示
     * @param contentTitle 通知栏标题
     * @param contentDesp 通知内容
     * 
     * */
    public void show(Class<?> targetActivity,String tipTitle,String contentTitle,String contentDesp){
    	contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, targetActivity), 0);
    	
    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
    		    //在api11之后构建Notification的方式  
    		 
    		  notification = new Notification.Builder(context)  
    	        .setSmallIcon(smallIcon)  
    	        .setTicker(tipTitle)
    	        .setContentTitle(contentTitle)  
    	        .setDefaults(defaults)
    	        .setContentText(contentDesp)  
    	        .setContentIntent(contentIntent)
    	        .setNumber(notifyId)
    	        .getNotification (); // 需要注意build()是在API level 16及之后增加的，在API11中可以使用getNotificatin()来替代  
    		    
    		  
    	    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  
    	    	notification = new Notification.Builder(context)  
    	        .setSmallIcon(smallIcon)  
    	        .setTicker(tipTitle)
    	        .setContentTitle(contentTitle) 
    	        .setDefaults(defaults)
    	        .setContentText(contentDesp)  
    	        .setContentIntent(contentIntent)
    	        .setNumber(notifyId)
    	        .build (); // 需要注意build()是在API level 16及之后增加的，在API11中可以使用getNotificatin()来替代  
    	    }  

    }
    
   public void send(){
	   // Auto-cancel is OR'ed into the flags so tapping the notification removes it.
	   notification.flags |=autoCancelFlag;//点击通知后，通知自动消失
	   notificationManager.notify(notifyId, notification); 
	   if (!sticky) notifyId++;
   }
}
