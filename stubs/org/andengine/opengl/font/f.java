package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.g;

// Stand-in for AndEngine's FontFactory (obfuscated org.andengine.opengl.font.f): makes generated fonts of the asked size.
public class f {
    // setAssetBasePath: the fonts made here read no asset
    public static void a(String path) {
    }

    public static e a(FontManager fontManager, TextureManager textureManager, int textureWidth, int textureHeight,
            Typeface typeface, float size, boolean antiAlias, int color) {
        // Only the size is kept; AndEngine also renders by typeface and colour.
        return new e(size);
    }

    public static e a(FontManager fontManager, TextureManager textureManager, int textureWidth, int textureHeight,
            g options, Typeface typeface, float size, boolean antiAlias, int color) {
        return new e(size);
    }
}
