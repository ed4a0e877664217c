package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's SequenceEntityModifier (obfuscated org.andengine.entity.modifier.al): runs the modifiers one
// after another, carrying leftover time into the next (a modifier that takes no time finishes in the same update).
public class al extends org.andengine.util.modifier.d<c> implements p {
    private final p[] modifiers;
    private int index;

    public al(p... modifiers) {
        this(null, modifiers);
    }

    public al(q listener, p... modifiers) {
        super(listener);
        // This stub does not check for an empty modifiers array, unlike AndEngine, which throws
        // IllegalArgumentException.
        this.modifiers = modifiers;
    }

    public float a(float secondsElapsed, c item) {
        if (!begin(item)) {
            return 0;
        }
        float remaining = secondsElapsed;
        while (!d_2) {
            p current = modifiers[index];
            remaining -= current.a(remaining, item);
            if (!current.isFinished()) {
                break;
            }
            index++;
            if (index == modifiers.length) {
                finish(item);
            }
        }
        elapsed += secondsElapsed - remaining;
        return secondsElapsed - remaining;
    }

    public float c() {
        float duration = 0;
        for (p m : modifiers) {
            duration += m.c();
        }
        return duration;
    }

    public void d() {
        for (p m : modifiers) {
            m.d();
        }
        index = 0;
        super.d();
    }

    public i<c> e() {
        return f();
    }

    public p f() {
        p[] copies = new p[modifiers.length];
        for (int k = 0; k < copies.length; k++) {
            copies[k] = modifiers[k].f();
        }
        return new al(copies);
    }
}
