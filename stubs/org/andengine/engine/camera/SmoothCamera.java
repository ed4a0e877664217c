package org.andengine.engine.camera;

// Stand-in for AndEngine's SmoothCamera under its real name: the camera never moves here, so the speeds are unused.
public class SmoothCamera extends b {
    public SmoothCamera(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY,
            float maxZoomFactorChange) {
        super(x, y, width, height);
    }
}
