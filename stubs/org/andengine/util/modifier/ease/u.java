package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseQuadInOut (obfuscated org.andengine.util.modifier.ease.u).
public class u implements IEaseFunction {
    private static final u INSTANCE = new u();

    public static u a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
    }
}
