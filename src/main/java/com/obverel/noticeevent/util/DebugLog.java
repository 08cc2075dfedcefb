/*
 * Gates logging behind two static flags, both false here, so nothing is output until they change.
 */
package com.obverel.noticeevent.util;

import android.util.Log;

/* 调试日志工具类 */
public class DebugLog {

    private static boolean debugEnabled = false;
    private static String TAG = "Debug:";
    private static boolean fileLogEnabled = false;

    /* 写系统Debug日志 */
    public static void logDebug(String msg) {
        if (debugEnabled)
            Log.i(TAG, msg);
    }

    /* 写文件日志和系统日志 */
    public static void log(String msg) {
        if (debugEnabled)
            logDebug(msg);

        // File output does not depend on debugEnabled; FileLogger reports its errors through
        // logDebug, not log, so there is no recursion.
        if (fileLogEnabled){
            FileLogger.writeLog(msg);
        }
    }
}
