package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's SequenceEntityModifier (obfuscated org.andengine.entity.modifier.al): runs the modifiers one
// after another, carrying leftover time into the next (a modifier that takes no time finishes in the same update).
public class al extends org.andengine.util.modifier.d<c> implements p {
    private final p[] modifiers;
    private int index;
    private float elapsed;
    private boolean started;

    public al(p... modifiers) {
        this(null, modifiers);
    }

    public al(q listener, p... modifiers) {
        super(listener);
        this.modifiers = modifiers;
    }

    public float a(float secondsElapsed, c item) {
        if (d_2) {
            return 0;
        }
        if (!started) {
            started = true;
            a(item);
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
                d_2 = true;
                c(item);
            }
        }
        elapsed += secondsElapsed - remaining;
        return secondsElapsed - remaining;
    }

    public float b() {
        return elapsed;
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
        elapsed = 0;
        started = false;
        d_2 = false;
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
