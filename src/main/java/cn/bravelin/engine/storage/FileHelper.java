/*
 * Reads and writes JSON text files in the app's external files directory, found through
 * AssetCache.activity, which must be set before any call. When that directory is unavailable, the
 * methods return false or null. saveJson and loadJson also log and swallow exceptions, reporting
 * failure only through their return value.
 */
package cn.bravelin.engine.storage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.LogUtil;

public class FileHelper {

	/**
	 * 判断保存路径中 是否已经存在文件
	 */
	public static boolean fileExists(String file){
		/** SD卡上目的路径文件对象 */
		File dest = AssetCache.activity.getExternalFilesDir(null);        
		// getExternalFilesDir returns null when shared storage is unavailable, so the file is then
		// treated as absent.
		if (dest != null){
			file = dest.toString() + "/"+ file;
			return new File(file).exists();
		}		
		return false;
	}
	
	
	/**
	 * 保存json格式字符串存储在文件中
	 * @param fileName 文件名
	 * @param jsonobj json对象
	 */
	public static boolean saveJson(String fileName, JSONObject jsonobj) {
		boolean ret = false;
		try {
			/** SD卡上目的路径文件对象 */
			File dest = AssetCache.activity.getExternalFilesDir(null);        
			if (dest != null){
				File f = new File(dest, fileName);
				
				LogUtil.log("FileHelper>>SaveFile:" +  f.toString());
				//-- delete the file...
				if (f.exists()) {
					LogUtil.log("FileHelper>>DelFile:" +  f.delete());
				}
					
				FileOutputStream outputStream = new FileOutputStream(f);
				try {
					// The Android default charset is UTF-8, which matches the decoding in
					// loadJson.
					outputStream.write(jsonobj.toString().getBytes());
				} finally {
					outputStream.close();
				}
				
				ret = true;
			}
			
		} catch (Exception e) {
			LogUtil.log("FileHelp::saveFile>>" + e);
		} catch (Throwable e) {
		}
		
		return ret;
	}

	/**
	 * 读取外部存储文件中保存的json字符串
	 * @param fileName
	 * @return json对象
	 */
	public static JSONObject loadJson(String fileName) {
		JSONObject jsonobj = null;		
		FileInputStream fileinputstream = null;
		try {
			File dest = AssetCache.activity.getExternalFilesDir(null);    
			if (dest == null){
				return null;
			}
			fileName = dest.toString() + "/" + fileName;
			LogUtil.log("FileHelper>>ReadFile:" +  fileName);
			File file = new File(fileName);
			
			fileinputstream = new FileInputStream(file);
			// available() sizes the buffer to the whole file and readFully fills it. An empty file
			// gives an empty string, which JSONObject rejects, so null is returned.
			int length = fileinputstream.available();
			byte[] bytes = new byte[length];
			new DataInputStream(fileinputstream).readFully(bytes);
			String res = EncodingUtils.getString(bytes, "UTF-8");
			jsonobj = new JSONObject(res);	
		} catch (Exception e) {
			LogUtil.log("FileHelp::saveFile>>" + e);
		} catch (Throwable e) {
		} finally {
			if (fileinputstream != null){
				try {
					fileinputstream.close();
				} catch (Exception e) {
					LogUtil.log("FileHelp::saveFile>>" + e);
				}
			}
		}

		return jsonobj;
	}
}
