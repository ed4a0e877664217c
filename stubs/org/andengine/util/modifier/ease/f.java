package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseBounceOut (obfuscated org.andengine.util.modifier.ease.f).
public class f implements IEaseFunction {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        float t = elapsed / duration;
        return t < 1 / 2.75f ? 7.5625f * t * t : t < 2 / 2.75f ? 7.5625f * (t -= 1.5f / 2.75f) * t + 0.75f : t < 2.5f / 2.75f ? 7.5625f * (t -= 2.25f / 2.75f) * t + 0.9375f : 7.5625f * (t -= 2.625f / 2.75f) * t + 0.984375f;
    }
}
