package org.andengine.input.touch;

import android.view.MotionEvent;

// Stand-in for AndEngine's TouchEvent (obfuscated org.andengine.input.touch.a): also carries its MotionEvent.
public class a extends TouchEvent {
    private final MotionEvent motionEvent;

    public a(int action, float x, float y, MotionEvent motionEvent) {
        super(action, x, y);
        this.motionEvent = motionEvent;
    }

    // getMotionEvent
    public MotionEvent k() {
        return motionEvent;
    }
}
