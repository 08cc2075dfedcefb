/*
 * Reads and writes values in one private SharedPreferences file, "common_config", shared by every
 * caller; missing keys read as "" for strings and true for booleans.
 */
package com.obverel.noticeevent.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/** 偏爱配置操作类  */
public class PrefsHelper {
	@SuppressLint("UseValueOf")
	public static void put(Context ctx, String key, Object value){
		if(ctx != null){
			SharedPreferences prefs = ctx.getSharedPreferences("common_config", Context.MODE_PRIVATE);		
			// Stores by runtime type with a synchronous commit; a Double is narrowed to float, and
			// null, Float or other types are skipped without error, as is a null context.
			if(value instanceof Boolean)
				prefs.edit().putBoolean(key, (Boolean)value).commit();
			else if (value instanceof String)
				prefs.edit().putString(key, (String)value).commit();
			else if (value instanceof Integer)
				prefs.edit().putInt(key, (Integer)value).commit();
			else if (value instanceof Double)
				prefs.edit().putFloat(key, new Float((Double)value)).commit();
			else if (value instanceof Long)
				prefs.edit().putLong(key, (Long)value).commit();
		}
	}
	
	public static String getString(Context ctx, String key){
		return ctx.getSharedPreferences("common_config", Context.MODE_PRIVATE).getString(key, "");
	}
	
	public static boolean getBoolean(Context ctx, String key){
		return ctx.getSharedPreferences("common_config", Context.MODE_PRIVATE).getBoolean(key, true);
	}
	
	public static int getInt(Context ctx, String key, int defaultValue){
		return ctx.getSharedPreferences("common_config", Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
}
