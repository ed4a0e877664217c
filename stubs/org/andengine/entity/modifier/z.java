package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's ParallelEntityModifier (obfuscated org.andengine.entity.modifier.z): updates all modifiers
// together and finishes when all have finished.
public class z extends org.andengine.util.modifier.d<c> implements p {
    private final p[] modifiers;
    private float elapsed;
    private boolean started;

    public z(p... modifiers) {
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
        float used = 0;
        boolean allFinished = true;
        for (p m : modifiers) {
            if (!m.isFinished()) {
                used = Math.max(used, m.a(secondsElapsed, item));
            }
            allFinished &= m.isFinished();
        }
        elapsed += used;
        if (allFinished) {
            d_2 = true;
            c(item);
        }
        return used;
    }

    public float b() {
        return elapsed;
    }

    public float c() {
        float duration = 0;
        for (p m : modifiers) {
            duration = Math.max(duration, m.c());
        }
        return duration;
    }

    public void d() {
        for (p m : modifiers) {
            m.d();
        }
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
        return new z(copies);
    }
}
