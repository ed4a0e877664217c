package org.andengine.opengl.texture;

// Stand-in for AndEngine's TextureOptions (obfuscated org.andengine.opengl.texture.g): the two presets the game names; filtering means nothing here.
public class g {
    public static final g b = new g();
    public static final g f = new g();
}
