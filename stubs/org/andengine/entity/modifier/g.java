package org.andengine.entity.modifier;

import org.andengine.entity.c;

// Stand-in for AndEngine's CubicBezierCurveMoveModifier (obfuscated org.andengine.entity.modifier.g).
public class g extends DurationEntityModifier {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;
    private final float x3;
    private final float y3;
    private final float x4;
    private final float y4;

    public g(float duration, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        super(duration, null, null);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
    }

    protected void apply(c item, float t) {
        float u = 1 - t;
        item.f(u * u * u * x1 + 3 * u * u * t * x2 + 3 * u * t * t * x3 + t * t * t * x4);
        item.g(u * u * u * y1 + 3 * u * u * t * y2 + 3 * u * t * t * y3 + t * t * t * y4);
    }
}
