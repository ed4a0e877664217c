package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's MoveXModifier (obfuscated org.andengine.entity.modifier.x).
public class x extends DurationEntityModifier {
    private final float from;
    private final float to;

    public x(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public x(float duration, float from, float to, IEaseFunction ease) {
        super(duration, ease, null);
        this.from = from;
        this.to = to;
    }

    protected void apply(c item, float t) {
        item.f(from + (to - from) * t);
    }
}
