package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.g;

// Stand-in for AndEngine's BitmapFont (obfuscated org.andengine.opengl.font.a): reads the line height from the .fnt asset
// and, like AndEngine, throws when the file cannot be read; the glyph pages are never loaded.
public class a implements l {
    private float lineHeight;

    public a(TextureManager textureManager, AssetManager assetManager, String fntAssetPath, g options) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fntAssetPath), "UTF-8"));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.startsWith("common ")) {
                        for (String field : line.split("\\s+")) {
                            if (field.startsWith("lineHeight=")) {
                                lineHeight = Float.parseFloat(field.substring("lineHeight=".length()));
                            }
                        }
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // IllegalStateException here; AndEngine's BitmapFont throws its own
            // BitmapFontException.
            throw new IllegalStateException("Could not load font: " + fntAssetPath, e);
        }
    }

    // load: nothing to upload
    public void i() {
    }

    public float getLineHeight() {
        return lineHeight;
    }
}
