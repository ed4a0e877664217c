/*
 * Static helpers for power-of-two rounding, hex colour parsing, time formatting and MD5 hex
 * digests. None keeps state, and the duration formatters split a count of seconds by integer
 * division and modulo.
 */
package cn.bravelin.engine.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.bravelin.clawmachine.config.TextStrings;

public class MiscUtil {
	
	public final static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public final static String DATE_PATTERN = "yyyy-MM-dd";
	public final static String MONTH_DAY_PATTERN = "MM/dd";
	public final static String TIME_PATTERN = "HH:mm:ss";
	
	public static int nextPowerOfTwo(float val){
		return nextPowerOfTwo((int)val);
	}
	
	/**
	 * Doubles from 1 until it reaches val: 100 gives 128, 64 gives 64, and 0 or a negative value
	 * gives 1.
	 */
	public static int nextPowerOfTwo(int val){
		int v = 1;
		while(v < val) v = v<<1;
		return v;
	}
	
	/**
	 * 把"#"开头的十六进制颜色字符串转换成整数值
	 */
	public static int parseHexColor(String colorString){
		// Empty input gives 0; otherwise the leading '#' is dropped and the rest is read as base
		// 16, so "#FF8800" gives 16746496.
		if("".equals(colorString)) return 0;
		return Integer.parseInt(colorString.substring(1),16);
	}
	
	/**
	 * 从颜色字符串构造一个不透明度为1的Color对象
	 */
	public static org.andengine.util.color.a createOpaqueColor(String hexString){
		int colorValue = parseHexColor(hexString);
		// The parsed value goes to c.a, and g(1.0f) is applied to the result before it is
		// returned.
		org.andengine.util.color.a color = org.andengine.util.color.c.a(colorValue);
		color.g(1.0f);
		return color;
	}

	/**
	 * 取当前时间的秒数
	 */
	public static long currentTimeSeconds() {
		// Rounds rather than truncates, so 1500 ms gives 2.
		return Math.round(System.currentTimeMillis() / 1000.0);
	}
	
	/*
	 * 获得指定时间的指定格式表达
	 */
	public static String formatTimestamp(long timestamp, String pattern){
		// The timestamp is in milliseconds; a new formatter per call avoids sharing a
		// SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		return format.format(calendar.getTime());
	}

	/**
	 * 根据秒数获得时分秒表达
	 */
	public static String formatHms(long seconds) {
		StringBuilder sb = new StringBuilder();
		// Hours are not wrapped at 24: 90061 gives "25:01:01".
		long hour = seconds / 3600;
		long minute = (seconds / 60) % 60;
		long second = seconds % 60;
		if(hour < 10) sb.append("0");
		sb.append(hour).append(":");
		if(minute < 10) sb.append("0");
		sb.append(minute).append(":");
		if(second < 10) sb.append("0");
		sb.append(second);
		return sb.toString();
	}

	public static String formatMinSec(long seconds) {
		StringBuilder sb = new StringBuilder();
		// Hours are dropped: 3725 gives "02:05".
		long minute = (seconds / 60) % 60;
		long second = seconds % 60;
		if(minute < 10) sb.append("0");
		sb.append(minute).append(":");
		if(second < 10) sb.append("0");
		sb.append(second);
		return sb.toString();
	}
	
	
	public static String formatHoursMinutes(long totalSeconds){
		// Negative input gives "00:00"; seconds are dropped, so 3725 gives "01:02".
		if (totalSeconds < 0){
			totalSeconds = 0;
		}
		long seconds = totalSeconds;
		StringBuilder sb = new StringBuilder();
		long hour = seconds / 3600;
		long minute = (seconds / 60) % 60;
		if(hour < 10) sb.append("0");
		sb.append(hour).append(":");
		if(minute < 10) sb.append("0");
		sb.append(minute);
		return sb.toString();
	}
	
	/*
	 * 根据秒数获得天时分秒表达
	 */
	public static String formatDuration(long seconds) {
		StringBuilder sb = new StringBuilder();
		// No padding is applied: 90061 gives one of each unit, each number followed by its
		// TextStrings.passThrough label.
		long day = seconds / (3600 * 24);
		long hour = (seconds / 3600) % 24;
		long minute = (seconds / 60) % 60;
		long second = seconds % 60;
		sb.append(day).append(TextStrings.passThrough("天"));
		sb.append(hour).append(TextStrings.passThrough("时"));
		sb.append(minute).append(TextStrings.passThrough("分"));
		sb.append(second).append(TextStrings.passThrough("秒"));
		return sb.toString();
	}

	public static String md5OfInt(int id){
		return md5(String.valueOf(id));
	}
	
	
	
	public static String md5(final String str) {
		byte[] digest = null;
		try {
			final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// Any exception is reported through a.g, and the method then returns null.
			messageDigest.update(str.getBytes("UTF-8"));
			digest = messageDigest.digest();
		} catch (final Exception e) {
			org.andengine.util.debug.a.g("Util::MD5>>" + e);
			return null;
		}
		final StringBuilder hex = new StringBuilder(digest.length * 2);

		for (final byte b : digest) {
			// toHexString drops leading zeros, so 0x0A alone would give "a"; the padding keeps two
			// characters per byte, 32 in all.
			if ((b & 0xFF) < 0x10) {
				hex.append("0");
			}
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}
}
