package org.andengine.opengl.util;

// Stand-in for AndEngine's GLState (obfuscated org.andengine.opengl.util.f): only a parameter type of onManagedDraw; nothing is drawn.
public class f {
}
