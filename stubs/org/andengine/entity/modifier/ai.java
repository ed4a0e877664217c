package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's RotationModifier (obfuscated org.andengine.entity.modifier.ai).
public class ai extends DurationEntityModifier {
    private final float from;
    private final float to;

    public ai(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public ai(float duration, float from, float to, IEaseFunction ease) {
        super(duration, ease, null);
        this.from = from;
        this.to = to;
    }

    protected void apply(c item, float t) {
        item.h(from + (to - from) * t);
    }
}
