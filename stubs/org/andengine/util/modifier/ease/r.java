package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseExponentialOut (obfuscated org.andengine.util.modifier.ease.r).
public class r implements IEaseFunction {
    private static final r INSTANCE = new r();

    public static r a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
    }
}
