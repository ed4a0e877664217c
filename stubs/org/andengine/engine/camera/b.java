package org.andengine.engine.camera;

// Stand-in for AndEngine's Camera (obfuscated org.andengine.engine.camera.b): the visible scene rectangle.
public class b {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // getXMin
    public float w() {
        return x;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
