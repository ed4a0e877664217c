package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseCubicIn (obfuscated org.andengine.util.modifier.ease.j).
public class j implements IEaseFunction {
    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return t * t * t;
    }
}
