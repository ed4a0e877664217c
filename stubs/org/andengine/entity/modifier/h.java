package org.andengine.entity.modifier;

import org.andengine.entity.c;

// Stand-in for AndEngine's DelayModifier (obfuscated org.andengine.entity.modifier.h).
public class h extends DurationEntityModifier {
    public h(float duration) {
        this(duration, null);
    }

    public h(float duration, q listener) {
        super(duration, null, listener);
    }

    protected void apply(c item, float t) {
        // the timing and the listener are what it is for
    }
}
