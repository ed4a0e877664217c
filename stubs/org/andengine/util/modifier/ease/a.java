package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseBackIn (obfuscated org.andengine.util.modifier.ease.a).
public class a implements IEaseFunction {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return t * t * (2.70158f * t - 1.70158f);
    }
}
