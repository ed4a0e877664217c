package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

// Stand-in for AndEngine's MusicFactory (obfuscated org.andengine.audio.music.b): never null, the file is not opened.
public class b {
    public static a a(MusicManager musicManager, Context context, String assetPath) throws IOException {
        return new a();
    }
}
