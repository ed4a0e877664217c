/*
 * Process-wide static store that maps string keys to loaded assets and also holds the activity
 * reference the loaders use; clear() drops all three fields, so activity must be set again before
 * any loader runs.
 */
package cn.bravelin.engine.asset;

import java.util.HashMap;

import org.andengine.opengl.font.l;
import org.andengine.ui.activity.BaseGameActivity;

public class AssetCache
{
	private static HashMap<String, Object> cache = new HashMap<String, Object>();
	
	public static BaseGameActivity activity;
	
	public static HashMap<String, l> fonts = null;
	
	public static void put(String key, Object res){
		cache.put(key, res);
	}
	
	public static Object get(String key){
		Object res = cache.get(key);
		return res;
	}
	
	public static void remove(String key){
		cache.remove(key);
	}
	
	public static boolean contains(String key){
		return cache.containsKey(key);
	}
	
	public static void clear(){
		cache.clear();
		fonts = null;
		activity = null;
	}
	
	
}
