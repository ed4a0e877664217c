package org.andengine.opengl.vbo;

// Stand-in for AndEngine's VBO draw-call counter (obfuscated org.andengine.opengl.vbo.f): nothing is drawn, so it stays 0.
public class f {
    public static int t;
}
