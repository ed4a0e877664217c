package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's LoopEntityModifier (obfuscated org.andengine.entity.modifier.t): resets and reruns the
// modifier each time it finishes, count times (-1 or no count: forever).
public class t extends org.andengine.util.modifier.d<c> implements p {
    private final p modifier;
    private final int count;
    private int passes;

    public t(p modifier) {
        this(modifier, -1);
    }

    public t(p modifier, int count) {
        this.modifier = modifier;
        this.count = count;
    }

    public float a(float secondsElapsed, c item) {
        if (!begin(item)) {
            return 0;
        }
        float remaining = secondsElapsed;
        while (!d_2) {
            float used = modifier.a(remaining, item);
            remaining -= used;
            if (!modifier.isFinished()) {
                break;
            }
            passes++;
            if (count >= 0 && passes >= count) {
                finish(item);
            } else {
                modifier.d();
                // a pass that takes no time runs once per update
                if (remaining <= 0 || used == 0) {
                    break;
                }
            }
        }
        elapsed += secondsElapsed - remaining;
        return secondsElapsed - remaining;
    }

    public float c() {
        return count < 0 ? -1 : modifier.c() * count;
    }

    public void d() {
        modifier.d();
        passes = 0;
        super.d();
    }

    public i<c> e() {
        return f();
    }

    public p f() {
        return new t(modifier.f(), count);
    }
}
