package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's AlphaModifier (obfuscated org.andengine.entity.modifier.a).
public class a extends DurationEntityModifier {
    private final float from;
    private final float to;

    public a(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public a(float duration, float from, float to, IEaseFunction ease) {
        super(duration, ease, null);
        this.from = from;
        this.to = to;
    }

    protected void apply(c item, float t) {
        item.e(from + (to - from) * t);
    }
}
