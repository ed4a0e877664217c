package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's ScaleModifier (obfuscated org.andengine.entity.modifier.ak).
public class ak extends DurationEntityModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ak(float duration, float from, float to) {
        this(duration, from, to, from, to, null);
    }

    public ak(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public ak(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction ease) {
        super(duration, ease, null);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    protected void apply(c item, float t) {
        item.e(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
