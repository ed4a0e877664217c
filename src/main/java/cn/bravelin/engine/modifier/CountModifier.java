/*
 * Drives a UILabel's text from one number to another over a fixed time. Each call to a(float,
 * item) advances by at most the time still left and returns the time it used. f and e build a
 * fresh instance with the same settings, and d resets progress so the modifier can run again.
 */
package cn.bravelin.engine.modifier;

import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

import cn.bravelin.engine.ui.UILabel;

/**
 * 数字滚动: 在duration秒内把标签显示的整数从from变到to (prefix + 数字 + suffix)。
 */
public class CountModifier extends org.andengine.util.modifier.d<org.andengine.entity.c> implements p {
    private final float duration;
    private final float from;
    private final float to;
    private final String prefix;
    private final String suffix;
    private final q listener;

    private float elapsed = 0;
    private boolean started = false;

    public CountModifier(float duration, float from, float to) {
        this(duration, from, to, "", "", null);
    }

    public CountModifier(float duration, float from, float to, String prefix, String suffix, q listener) {
        super(listener);
        this.duration = duration;
        this.from = from;
        this.to = to;
        this.prefix = prefix;
        this.suffix = suffix;
        this.listener = listener;
    }

    @Override
    public i e() {
        return this.f();
    }

    @Override
    public p f() {
        return new CountModifier(duration, from, to, prefix, suffix, listener);
    }

    @Override
    public float b() {
        return elapsed;
    }

    @Override
    public float c() {
        return duration;
    }

    @Override
    public float a(float pSecondsElapsed, org.andengine.entity.c pItem) {
        // Once d_2 is set, later ticks do nothing and report zero time used.
        if (d_2) {
            return 0;
        }
        if (!started) {
            started = true;
            a(pItem);
        }
        // The last tick uses only what remains: with duration 2, elapsed 1.5 and a tick of 1, used
        // is 0.5.
        float used = Math.min(pSecondsElapsed, duration - elapsed);
        elapsed += used;
        // From 0 to 100 over 2 seconds, elapsed 0.5 gives 25. The int cast truncates, so 99.9
        // shows as 99. The item must be a UILabel, or the cast below throws.
        float value = elapsed >= duration ? to : from + (to - from) * (elapsed / duration);
        ((UILabel) pItem).setText(prefix + (int) value + suffix);
        if (elapsed >= duration) {
            d_2 = true;
            c(pItem);
        }
        return used;
    }

    @Override
    public void d() {
        elapsed = 0;
        started = false;
        d_2 = false;
    }
}
