package org.andengine.util.math;

// Stand-in for AndEngine's MathUtils (obfuscated org.andengine.util.math.b).
public class b {
    // distance
    public static float a(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
