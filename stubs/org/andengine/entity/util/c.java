package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

// Stand-in for AndEngine's FPSLogger (obfuscated org.andengine.entity.util.c): counts frames, reports each period.
public class c implements IUpdateHandler {
    private final float averageDuration;
    private int frames;
    // seconds elapsed in this period
    protected float b;
    // shortest frame
    protected float d = Float.MAX_VALUE;
    // longest frame
    protected float e;

    public c() {
        this(1);
    }

    public c(float averageDuration) {
        this.averageDuration = averageDuration;
    }

    public void onUpdate(float secondsElapsed) {
        frames++;
        b += secondsElapsed;
        d = Math.min(d, secondsElapsed);
        e = Math.max(e, secondsElapsed);
        if (b > averageDuration) {
            d();
            frames = 0;
            b = 0;
            d = Float.MAX_VALUE;
            e = 0;
        }
    }

    // getFPS
    public float e() {
        return frames / b;
    }

    // onLogFPS
    protected void d() {
        // Logs only the rate; AndEngine's FPSLogger also logs the shortest and longest frame.
        org.andengine.util.debug.a.g("FPS: " + e());
    }
}
