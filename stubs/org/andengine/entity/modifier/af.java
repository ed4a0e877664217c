package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's QuadraticBezierCurveMoveModifier (obfuscated org.andengine.entity.modifier.af).
public class af extends DurationEntityModifier {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;
    private final float x3;
    private final float y3;

    public af(float duration, float x1, float y1, float x2, float y2, float x3, float y3, IEaseFunction ease) {
        super(duration, ease, null);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    protected void apply(c item, float t) {
        float u = 1 - t;
        item.f(u * u * x1 + 2 * u * t * x2 + t * t * x3);
        item.g(u * u * y1 + 2 * u * t * y2 + t * t * y3);
    }
}
