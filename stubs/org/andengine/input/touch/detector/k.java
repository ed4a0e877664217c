package org.andengine.input.touch.detector;

// Stand-in for AndEngine's IScrollDetectorListener (obfuscated org.andengine.input.touch.detector.k).
public interface k {
    // onScrollStarted
    void a(j detector, int pointerId, float distanceX, float distanceY);

    // onScroll
    void b(j detector, int pointerId, float distanceX, float distanceY);

    // onScrollFinished
    void c(j detector, int pointerId, float distanceX, float distanceY);
}
