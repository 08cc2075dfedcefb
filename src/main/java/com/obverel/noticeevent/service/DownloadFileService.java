package com.obverel.noticeevent.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

/*下載文件*/
public class DownloadFileService extends Service{

	private DownloadManager downloadManager;

	private BroadcastReceiver completeReceiver ;// 注册下载文件完毕
	

	 @Override
	 public IBinder onBind(Intent intent) {
	  return null;
	 }
	 
	 public int onStartCommand(Intent intent,int flags,int startId){
		 // A sticky restart after the process died brings no intent and nothing to download.
		 if (intent == null) {
			 stopSelf();
			 return START_NOT_STICKY;
		 }
		 String update_url = intent.getStringExtra("update_url");
		 String apkSaveSrc =intent.getStringExtra("apkSaveSrc");
		 String apkFileName =intent.getStringExtra("apkFileName");
		 if (completeReceiver != null) {
			 unregisterReceiver(completeReceiver);
		 }
		 completeReceiver = new DownloadCompleteReceiver(this,apkSaveSrc,apkFileName);
		 registerReceiver(completeReceiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		 startDownload(update_url,apkSaveSrc,apkFileName);
		 return START_STICKY;
	 }
	 
	 @Override
	public void onDestroy() {
		if (completeReceiver != null) {
			unregisterReceiver(completeReceiver);
		}
		super.onDestroy();
	}


	/**
	  * 启动下载任务
	  */
	 private void startDownload(String url,String saveSrc,String fileName) {
		 try {// 如果没有下载管理器抛出异常
		  // 获取系统下载管理器
		  downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		  Uri uri = Uri.parse(url);// 下载链接
		  DownloadManager.Request request = new DownloadManager.Request(uri);
		  request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
		                | DownloadManager.Request.NETWORK_WIFI);// 设置下载的网络类型
		  request.setVisibleInDownloadsUi(false);// 设置下载不可见
		 
		  // 设置保存到指定目录: the file DownloadCompleteReceiver renames. saveSrc is a folder, not one of
		  // the standard public-directory types that Android 10 on requires there.
		  request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + saveSrc + fileName)));
		 
		  // 加入下载队列,开始下载，此方法会返回一个下载id(long类型)
		  downloadManager.enqueue(request);
		 } catch (Exception e) {
		 }
	 }
	 
	 
}
