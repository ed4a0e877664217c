package org.andengine.opengl.texture;

// Stand-in for AndEngine's TextureManager (the activity's q()): only passed to loaders and fonts; no texture is uploaded.
public class TextureManager {
}
