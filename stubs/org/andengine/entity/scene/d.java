package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

// Stand-in for AndEngine's ITouchArea (obfuscated org.andengine.entity.scene.d), with the real names the game uses.
public interface d {
    // contains, in scene coordinates
    boolean a(float x, float y);

    // onAreaTouched
    boolean a(org.andengine.input.touch.a event, float localX, float localY);

    default boolean contains(float x, float y) {
        return a(x, y);
    }

    default boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
