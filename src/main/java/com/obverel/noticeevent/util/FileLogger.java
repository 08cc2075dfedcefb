/*
 * Appends a timestamped entry to a per-day log file under /Notice/log/ on external storage,
 * creating the folder and file as needed; it does nothing when storage is not mounted, and errors
 * are only reported through DebugLog.logDebug.
 */
package com.obverel.noticeevent.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/* 文件日志记录 */
public class FileLogger {

	public static void writeLog(String text) {
		boolean canWrite = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!canWrite) {
			DebugLog.logDebug("SD card is not avaiable/writeable right now.");
			return;
		}

		try {
			String path = Environment.getExternalStorageDirectory() + "/Notice/log/";
			String logFileName = "log_" + DeviceUtil.getDate() + ".log";
			File dir = new File(path);
			File file = new File(path + logFileName);

			if (!dir.exists()) {
				DebugLog.logDebug("Create the path:" + path);
				dir.mkdirs();
			}

			if (!file.exists()) {
				DebugLog.logDebug("Create the file:" + logFileName);
				file.createNewFile();
			}

			String time = DeviceUtil.getTime();
			String info = time + " " + text + "\n";
			// The text already ends in "\n" and newLine adds another separator, so entries are
			// split by a blank line; append mode keeps earlier entries.
			try (BufferedWriter bufWriter = new BufferedWriter(new FileWriter(file, true))) {
				bufWriter.write(info);
				bufWriter.newLine();
			}

		} catch (Exception e) {
			DebugLog.logDebug("Error on writeFilToSD.");
			e.printStackTrace();
		}
	}
}
