/*
 * Wraps one private preferences file named "SP" behind static helpers; init must run first, or
 * preferences is null. Each string is stored with a hash under key+"_id", and getString returns ""
 * when that hash no longer matches the value.
 */
package cn.bravelin.engine.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.bravelin.engine.utils.LogUtil;

/**
 * 数据存储对象 存放和获取有一定识别
 */
public class SharedObject {

	private static SharedPreferences preferences;
	
	/**
	 * Starts at 21, adds the char codes at even indexes and multiplies by those at odd indexes,
	 * with int overflow wrapping. For "ab": 21+97=118, then 118*98=11564.
	 */
	public static int computeHash(String value) {
		int ret = 21;
		int len = value.length();
		for (int i = 0; i < len; i++) {
			int code = Integer.valueOf(value.charAt(i));
			if (i % 2 == 0) {
				ret = ret + code;
			} else {
				ret = ret * code;
			}
		}
		return ret;
	}

	public static void init(Activity activity){
		preferences = activity.getSharedPreferences("SP", Context.MODE_PRIVATE);
	}
	
	public static void putInt(String key, int value) {
		Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void putString(String key, String value) {
		Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.putInt(key + "_id", computeHash(value));
		LogUtil.log(key + ":" + value);
		editor.commit();
	}

	public static void putBoolean(String key, boolean value) {
		Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static String getString(String key) {

		int id = preferences.getInt(key + "_id", 0);
		String value = preferences.getString(key, "");
		LogUtil.log("SharedObject::getString>>"+key+":"+id +":"+value);
		// A stored hash of 0 or less skips the check, so a missing _id key, or a value whose hash
		// wrapped negative, is returned as stored.
		if (id > 0 && computeHash(value) != id) {
			return "";
		}
		
		return value;
	}

	public static int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public static boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
	
	public static boolean contains(String key){
		return preferences.contains(key);
	}
}
