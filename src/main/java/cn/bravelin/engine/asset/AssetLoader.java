/*
 * Loads files from the activity's assets into AssetCache. Sound, music, JSON objects, JSON arrays
 * and particle data are cached under their asset path, while loadTexture caches every entry of the
 * pack's map under that entry's own key. Every loader reads AssetCache.activity, so it must be
 * assigned first. Each failure is logged and swallowed; loadSound and loadMusic then return null
 * and cache nothing. readAssetBytes supplies the raw bytes for both JSON loaders.
 */
package cn.bravelin.engine.asset;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.c;
import org.andengine.util.texturepack.j;
import org.andengine.util.texturepack.k;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.bravelin.engine.particle.PListLoader;
import cn.bravelin.engine.particle.ParticleLoadException;
import cn.bravelin.engine.utils.LogUtil;

public class AssetLoader {
	public static void loadTexture(String path){
		try {
			// The second argument is the path up to and including its last '/', e.g. "gfx/ui.xml"
			// gives "gfx/"; a path with no slash gives an empty prefix.
			final org.andengine.util.texturepack.a texturePack = new c(AssetCache.activity.getAssets(), AssetCache.activity.q()).a(path,path.substring(0, path.lastIndexOf("/") + 1));
			final k texturePackTextureRegionLibrary = texturePack.b();
			texturePack.c();

			// These keys share one namespace with the path keys stored by the other loaders, so an
			// equal key overwrites the earlier asset.
			for (Map.Entry<String, j> item : texturePackTextureRegionLibrary.b().entrySet()) {
		    	AssetCache.put(item.getKey(), item.getValue());
		    }
		} 
		catch (org.andengine.util.texturepack.exception.a e) 
		{
			LogUtil.log("AssetLoader::loadTexture>>"+e);
		}
	}
	
	public static org.andengine.audio.sound.a loadSound(String path) {
		BaseGameActivity act = AssetCache.activity;
		org.andengine.audio.sound.a sound = null;
		try 
		{
			sound = org.andengine.audio.sound.b.a(act.t(), act, path);
			AssetCache.put(path, sound);
		} 
		catch (IOException e) 
		{
			LogUtil.log("AssetLoader::loadSound>>"+path+" -- "+e);
		}
		return sound;
	}

	public static org.andengine.audio.music.a loadMusic(String path) {
		BaseGameActivity act = AssetCache.activity;
		org.andengine.audio.music.a music = null;
		try 
		{
			music = org.andengine.audio.music.b.a(act.u(), act, path);
			AssetCache.put(path, music);
		} 
		catch (IOException e) 
		{
			LogUtil.log("AssetLoader::loadSound>>"+path+" -- "+e);
		}
		return music;
	}
	
	public static void loadJsonObject(String path){
		try
		{
			// A failed read yields null, which makes the String constructor throw; the catch below
			// logs it and nothing is cached.
			byte[] buffer = readAssetBytes(path);
			String s = new String(buffer, "UTF-8");
			AssetCache.put(path, new JSONObject(s));
		}
		catch(Exception e)
		{
			LogUtil.log("AssetLoader::"+e);
		}
	}
	
	public static void loadJsonArray(String path){
		try
		{
			byte[] buffer = readAssetBytes(path);
			String s = new String(buffer, "UTF-8");
			AssetCache.put(path, new JSONArray(s));
		}
		catch(Exception e)
		{
			LogUtil.log("AssetLoader::"+e);
		}
	}
	
	public static void loadParticles(String path){
		PListLoader pll = new PListLoader();
		try {
			AssetCache.put(path, pll.loadFromAssets(AssetCache.activity, path));
		} catch (ParticleLoadException e) {
			LogUtil.log("AssetLoader::"+e);
		}
	}
	
	private static byte[] readAssetBytes(String path){
		InputStream stream = null;
		byte[] buffer = null;
		try
		{
			stream = AssetCache.activity.getAssets().open(path);
			// The buffer is sized from available() and then filled completely by readFully.
			int size = stream.available();
			buffer = new byte[size];
			new DataInputStream(stream).readFully(buffer);
			stream.close();
		}
		catch(IOException e)
		{
			LogUtil.log("AssetLoader::"+e);
		}
		finally
		{
			// Returns null when opening or reading fails, because buffer is only assigned after
			// open succeeds.
			return buffer;
		}
	}
	
}
