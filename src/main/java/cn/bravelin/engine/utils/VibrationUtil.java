/*
 * Starts the device vibrator from an activity, either for a fixed time in milliseconds or with an
 * on/off pattern.
 */
package cn.bravelin.engine.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrationUtil {

	public static void vibrate(Activity activity, long duration){
		   Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		   vibrator.vibrate(duration);
	}
	
	/**
	 * <p>按指定模式震动</p>
	 * 
	 * @param isRepeat 为true时从模式的第1个下标开始重复
	 */
	public static void vibrate(Activity activity, long[] pattern,  boolean isRepeat) {   
		 Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		 // Repeat index 1 replays the pattern without its first entry, the initial delay; -1 plays
		 // it once.
		 vibrator.vibrate(pattern, isRepeat ? 1 : -1);   
	 }
}
