package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseCircularIn (obfuscated org.andengine.util.modifier.ease.g).
public class g implements IEaseFunction {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return 1 - (float) Math.sqrt(1 - t * t);
    }
}
