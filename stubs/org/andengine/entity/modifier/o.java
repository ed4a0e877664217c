package org.andengine.entity.modifier;

import org.andengine.entity.c;

// Stand-in for AndEngine's FadeOutModifier (obfuscated org.andengine.entity.modifier.o).
public class o extends DurationEntityModifier {
    public o(float duration) {
        super(duration, null, null);
    }

    protected void apply(c item, float t) {
        item.e(1 - t);
    }
}
