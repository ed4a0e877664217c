package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseCircularOut (obfuscated org.andengine.util.modifier.ease.i).
public class i implements IEaseFunction {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return (float) Math.sqrt(1 - (t - 1) * (t - 1));
    }
}
