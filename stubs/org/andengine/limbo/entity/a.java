package org.andengine.limbo.entity;

import org.andengine.entity.sprite.i;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Stand-in for the sprite of AndEngine's "limbo" extension (obfuscated org.andengine.limbo.entity.a): a Sprite whose
// extra float property c(float) (the game's opacity) is kept as the alpha.
public class a extends i {
    public a(float x, float y, ITextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region, vbom);
    }

    public void c(float opacity) {
        e(opacity);
    }
}
