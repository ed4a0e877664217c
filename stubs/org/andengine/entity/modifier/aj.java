package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's ScaleAtModifier (obfuscated org.andengine.entity.modifier.aj).
public class aj extends DurationEntityModifier {
    private final float from;
    private final float to;

    // the scale centre only matters for drawing
    public aj(float duration, float from, float to, float centerX, float centerY) {
        this(duration, from, to, centerX, centerY, null);
    }

    /**
     * centerX and centerY are ignored in this stub, unlike AndEngine, which sets the entity's
     * scale centre from them.
     */
    public aj(float duration, float from, float to, float centerX, float centerY, IEaseFunction ease) {
        super(duration, ease, null);
        this.from = from;
        this.to = to;
    }

    protected void apply(c item, float t) {
        item.e(from + (to - from) * t, from + (to - from) * t);
    }
}
