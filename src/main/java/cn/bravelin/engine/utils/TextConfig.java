/*
 * Keeps two static lookup tables filled from a JSON array: styles keyed by each object's "flash"
 * string, and values keyed by its "id" string. load must run before getStyle, getValue or
 * formatValue.
 */
package cn.bravelin.engine.utils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextConfig {

	private static Hashtable<String, StyleEntry> styles;
	private static Hashtable<String, String> values;
	
	public static void load(JSONArray data) throws JSONException{
		// Each load replaces both tables; a later duplicate key overwrites an earlier one.
		styles = new Hashtable<String, StyleEntry>();
		values = new Hashtable<String, String>();
		
		for(int i = 0; i < data.length(); i++){
			JSONObject obj = data.getJSONObject(i);
			styles.put(obj.getString("flash"), new StyleEntry(
					obj.getString("style"), obj.getString("value")));
			values.put(obj.getString("id"), obj.getString("value"));
		}
		
	}
	
	public static boolean hasStyle(String key){
		return (styles != null) && styles.containsKey(key);
	}
	
	public static String getStyle(String key){
		return styles.get(key).style;
	}
	
	public static String getValue(String key){
		return values.get(key);
	}
	
	public static String formatValue(String key , Object para){
		// Replaces every "{0}": "Score {0}" with 12 gives "Score 12".
		return getValue(key).replace("{0}", String.valueOf(para));
	}
	
}
