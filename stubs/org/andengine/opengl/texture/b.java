package org.andengine.opengl.texture;

// Stand-in for AndEngine's ITexture (obfuscated org.andengine.opengl.texture.b): a texture that is never decoded or uploaded.
public class b {
}
