package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseBackOut (obfuscated org.andengine.util.modifier.ease.c).
public class c implements IEaseFunction {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return 1 + (t - 1) * (t - 1) * (2.70158f * (t - 1) + 1.70158f);
    }
}
