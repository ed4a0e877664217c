package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

// Stand-in for AndEngine's SoundFactory (obfuscated org.andengine.audio.sound.b): never null, the file is not opened.
public class b {
    public static a a(SoundManager soundManager, Context context, String assetPath) throws IOException {
        // Never throws here, unlike AndEngine, where a missing asset raises an IOException.
        return new a();
    }
}
