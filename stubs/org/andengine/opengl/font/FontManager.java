package org.andengine.opengl.font;

// Stand-in for AndEngine's FontManager (the activity's r()): only passed to FontFactory.
public class FontManager {
}
