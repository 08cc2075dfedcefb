/*
 * Reacts to a download-complete broadcast by renaming the file DownloadFileService downloaded to
 * add an .apk suffix and, if the renamed file exists, opening the package installer on it.
 */
package com.obverel.noticeevent.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final String saveSrc , fileName;
	final DownloadFileService service;
	DownloadCompleteReceiver(DownloadFileService s,String fSrc,String fName){
		service=s;
		saveSrc =fSrc;
		fileName =fName;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String fullFileName = Environment.getExternalStorageDirectory()+saveSrc+fileName;
		File updateFile = new File(fullFileName);
		
		// With saveSrc "/dl/" and fileName "app", <external storage>/dl/app is renamed to
		// <external storage>/dl/app.apk.
		fullFileName = fullFileName+".apk";
		updateFile.renameTo(new File(fullFileName));//重命名
		
		// 判断文件是否存在
		File installFile = new File(fullFileName);
		if (installFile.exists()) {
			// 跳到系统的下载管理(跳到安装程序页面)
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			// Needed because the receiver's context is not an Activity.
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent2.setDataAndType(Uri.fromFile(new File(fullFileName)),
					"application/vnd.android.package-archive");
			context.startActivity(intent2);
		}
	}
}
