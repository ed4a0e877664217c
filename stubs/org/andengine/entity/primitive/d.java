package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Stand-in for AndEngine's Rectangle (obfuscated org.andengine.entity.primitive.d): a box used as hit area and backdrop.
public class d extends RectangularShape {
    public d(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
        super(x, y, width, height);
    }

    public void setAlpha(float alpha) {
        e(alpha);
    }
}
