package org.andengine.entity.scene;

// Stand-in for AndEngine's IOnSceneTouchListener (obfuscated org.andengine.entity.scene.c).
public interface c {
    // onSceneTouchEvent
    boolean a(f scene, org.andengine.input.touch.a event);
}
