package org.andengine.entity.modifier;

import org.andengine.entity.c;

// Stand-in for AndEngine's RotationAtModifier (obfuscated org.andengine.entity.modifier.ag).
public class ag extends DurationEntityModifier {
    private final float from;
    private final float to;

    // the rotation centre only matters for drawing
    public ag(float duration, float from, float to, float centerX, float centerY) {
        super(duration, null, null);
        this.from = from;
        this.to = to;
    }

    protected void apply(c item, float t) {
        item.h(from + (to - from) * t);
    }
}
