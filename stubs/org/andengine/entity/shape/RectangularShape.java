package org.andengine.entity.shape;

import org.andengine.entity.a;
import org.andengine.entity.c;

// Stand-in for AndEngine's RectangularShape (the game never names it): width, height, scale centre and a scene-space
// contains test shared by Rectangle, Sprite and Text. Nothing is drawn.
public class RectangularShape extends a {
    private float width;
    private float height;

    public RectangularShape(float x, float y, float width, float height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }

    // getWidth
    public float f() {
        return width;
    }

    // getHeight
    public float h() {
        return height;
    }

    // getWidthScaled
    public float g() {
        return width * D();
    }

    // getHeightScaled
    public float j() {
        return height * F();
    }

    // setWidth
    public void b_(float width) {
        this.width = width;
    }

    // setHeight
    public void b(float height) {
        this.height = height;
    }

    // contains: the point in scene space, against this shape's own box offset by its parents' positions
    // (scale and rotation are ignored)
    public boolean a(float sceneX, float sceneY) {
        float left = 0;
        float top = 0;
        for (c e = this; e != null; e = e.t()) {
            left += e.w();
            top += e.x();
        }
        return sceneX >= left && sceneX <= left + width && sceneY >= top && sceneY <= top + height;
    }
}
