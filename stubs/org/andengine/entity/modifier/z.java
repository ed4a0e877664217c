package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's ParallelEntityModifier (obfuscated org.andengine.entity.modifier.z): updates all modifiers
// together and finishes when all have finished.
public class z extends org.andengine.util.modifier.d<c> implements p {
    private final p[] modifiers;

    public z(p... modifiers) {
        // This stub accepts an empty array, which finishes on the first update, unlike AndEngine,
        // which throws IllegalArgumentException.
        this.modifiers = modifiers;
    }

    public float a(float secondsElapsed, c item) {
        if (!begin(item)) {
            return 0;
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
            finish(item);
        }
        return used;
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
        return new z(copies);
    }
}
