package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's duration modifiers (BaseDurationModifier and its value-span subclasses; names unused by the game):
// started on the first update, sets the eased value each update, finished once the duration has passed.
public abstract class DurationEntityModifier extends org.andengine.util.modifier.d<c> implements p, Cloneable {
    private final float duration;
    private final IEaseFunction ease;

    protected DurationEntityModifier(float duration, IEaseFunction ease, q listener) {
        super(listener);
        this.duration = duration;
        this.ease = ease;
    }

    // sets the entity's value at this fraction of the span
    protected abstract void apply(c item, float percentage);

    public float a(float secondsElapsed, c item) {
        if (!begin(item)) {
            return 0;
        }
        float used = Math.min(secondsElapsed, duration - elapsed);
        elapsed += used;
        if (elapsed >= duration) {
            apply(item, 1);
            finish(item);
        } else {
            apply(item, ease == null ? elapsed / duration : ease.getPercentage(elapsed, duration));
        }
        return used;
    }

    public float c() {
        return duration;
    }

    public i<c> e() {
        return f();
    }

    public p f() {
        try {
            DurationEntityModifier copy = (DurationEntityModifier) clone();
            copy.d();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
