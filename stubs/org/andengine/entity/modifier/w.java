package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

// Stand-in for AndEngine's MoveModifier (obfuscated org.andengine.entity.modifier.w).
public class w extends DurationEntityModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public w(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null, null);
    }

    public w(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction ease) {
        this(duration, fromX, toX, fromY, toY, ease, null);
    }

    public w(float duration, float fromX, float toX, float fromY, float toY, q listener) {
        this(duration, fromX, toX, fromY, toY, null, listener);
    }

    private w(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction ease, q listener) {
        super(duration, ease, listener);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    protected void apply(c item, float t) {
        ((org.andengine.entity.a) item).c(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
