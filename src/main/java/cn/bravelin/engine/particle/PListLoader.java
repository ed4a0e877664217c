/*
 * Opens a named file from the app's assets and hands its stream to a parser with a handler
 * attached. Open, read and parser-state failures are logged where needed and rethrown as
 * ParticleLoadException, so callers catch one checked type. The result is whatever the handler
 * returns after the stream has been fed through.
 */
package cn.bravelin.engine.particle;

import android.content.Context;

import cn.bravelin.engine.utils.LogUtil;

import com.longevitysoft.android.xml.plist.domain.h;
import com.longevitysoft.android.xml.plist.f;

import java.io.IOException;
import java.io.InputStream;

public class PListLoader {

	public PListLoader() {
	}

	public h loadFromAssets(Context context, String filename)
			throws ParticleLoadException {
		InputStream is;

		try {
			is = context.getAssets().open(filename);
		} catch (IOException e) {
			throw new ParticleLoadException("Could not load plist from asset: "
					+ filename, e);
		}

		return this.parsePlist(is);
	}

	private h parsePlist(InputStream is) throws ParticleLoadException {
		f parser = new f();
		// The handler is attached before the stream is fed in, so it is in place when it is read
		// back after parsing.
		parser.a(new com.longevitysoft.android.xml.plist.c());
		try {
			parser.a(is);
		} catch (IllegalStateException e) {
			LogUtil.log("PListLoader::load >> " + e);
			throw new ParticleLoadException("Could not parse plist", e);
		} catch (IOException e) {
			LogUtil.log("PListLoader::load>>" + e);
			throw new ParticleLoadException("Could not read plist", e);
		}

		com.longevitysoft.android.xml.plist.c handler = (com.longevitysoft.android.xml.plist.c) parser.a();
		return handler.a();
	}
}
