package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseCubicOut (obfuscated org.andengine.util.modifier.ease.l).
public class l implements IEaseFunction {
    private static final l INSTANCE = new l();

    public static l a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return (t - 1) * (t - 1) * (t - 1) + 1;
    }
}
