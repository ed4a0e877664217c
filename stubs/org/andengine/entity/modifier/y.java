package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's MoveYModifier (obfuscated org.andengine.entity.modifier.y).
public class y extends DurationEntityModifier {
    private final float from;
    private final float to;

    public y(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public y(float duration, float from, float to, IEaseFunction ease) {
        super(duration, ease, null);
        this.from = from;
        this.to = to;
    }

    protected void apply(c item, float t) {
        item.g(from + (to - from) * t);
    }
}
