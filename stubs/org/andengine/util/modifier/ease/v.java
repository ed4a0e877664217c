package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseQuadOut (obfuscated org.andengine.util.modifier.ease.v).
public class v implements IEaseFunction {
    private static final v INSTANCE = new v();

    public static v a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return t * (2 - t);
    }
}
