package org.andengine.input.touch.detector;

import android.os.SystemClock;

import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.a;

// Stand-in for AndEngine's ClickDetector (obfuscated org.andengine.input.touch.detector.b): DOWN then UP within the
// time limit is a click.
public class b {
    private final long maxClickMillis;
    private final c listener;
    private long downMillis = Long.MIN_VALUE;

    public b(long maxClickMillis, c listener) {
        this.maxClickMillis = maxClickMillis;
        this.listener = listener;
    }

    // onTouchEvent
    public boolean b(a event) {
        switch (event.e()) {
            case TouchEvent.ACTION_DOWN:
                downMillis = SystemClock.uptimeMillis();
                return true;
            case TouchEvent.ACTION_UP:
                boolean click = downMillis != Long.MIN_VALUE && SystemClock.uptimeMillis() - downMillis <= maxClickMillis;
                downMillis = Long.MIN_VALUE;
                if (click) {
                    // This stub ignores pointer IDs and always reports pointer 0, unlike
                    // AndEngine, which pairs UP with the DOWN pointer and reports its ID.
                    listener.a(this, 0, event.b(), event.c());
                }
                return click;
            default:
                return false;
        }
    }
}
