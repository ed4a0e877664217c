package org.andengine.entity.scene.background;

// Stand-in for AndEngine's Background (obfuscated org.andengine.entity.scene.background.a): only used as a type.
public class a {
}
