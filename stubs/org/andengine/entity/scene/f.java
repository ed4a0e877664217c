package org.andengine.entity.scene;

// Stand-in for AndEngine's Scene (obfuscated org.andengine.entity.scene.f): the members live on Scene.
public class f extends Scene {
}
