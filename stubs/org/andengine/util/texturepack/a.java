package org.andengine.util.texturepack;

import org.andengine.opengl.texture.b;

// Stand-in for AndEngine's TexturePack (obfuscated org.andengine.util.texturepack.a): the texture and its region library.
public class a {
    private final b texture;
    private final k library;

    public a(b texture, k library) {
        this.texture = texture;
        this.library = library;
    }

    public k b() {
        return library;
    }

    // loadTexture: nothing is uploaded
    public void c() {
    }
}
