package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Stand-in for AndEngine's Sprite (obfuscated org.andengine.entity.sprite.i): sized by its texture region; nothing is drawn.
public class i extends RectangularShape {
    private final ITextureRegion region;

    public i(float x, float y, ITextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region.e(), region.f());
        this.region = region;
    }

    // getTextureRegion
    public ITextureRegion as() {
        return region;
    }
}
