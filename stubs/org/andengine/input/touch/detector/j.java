package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.a;

// Stand-in for AndEngine's ScrollDetector (obfuscated org.andengine.input.touch.detector.j): after DOWN, a move beyond
// the trigger distance starts a scroll; each later move reports the distance since the last; UP or CANCEL finishes it.
public class j {
    private static final float TRIGGER_DISTANCE = 10;

    private final k listener;
    private boolean armed;
    private boolean scrolling;
    private float lastX;
    private float lastY;

    public j(k listener) {
        this.listener = listener;
    }

    // onTouchEvent
    public boolean b(a event) {
        // This stub tracks no pointer IDs, so every finger's events drive one scroll and pointer 0
        // is reported, unlike AndEngine, which follows only the pointer that went down and reports
        // its ID.
        float dx = event.b() - lastX;
        float dy = event.c() - lastY;
        switch (event.e()) {
            case TouchEvent.ACTION_DOWN:
                armed = true;
                scrolling = false;
                lastX = event.b();
                lastY = event.c();
                return true;
            case TouchEvent.ACTION_MOVE:
                if (!armed) {
                    armed = true;
                    lastX = event.b();
                    lastY = event.c();
                } else if (scrolling) {
                    listener.b(this, 0, dx, dy);
                    lastX = event.b();
                    lastY = event.c();
                } else if (Math.abs(dx) > TRIGGER_DISTANCE || Math.abs(dy) > TRIGGER_DISTANCE) {
                    scrolling = true;
                    listener.a(this, 0, dx, dy);
                    lastX = event.b();
                    lastY = event.c();
                }
                return true;
            case TouchEvent.ACTION_UP:
            case TouchEvent.ACTION_CANCEL:
                if (scrolling) {
                    listener.c(this, 0, dx, dy);
                }
                armed = false;
                scrolling = false;
                return true;
            default:
                return false;
        }
    }
}
