package org.andengine.input.touch.detector;

// Stand-in for AndEngine's IClickDetectorListener (obfuscated org.andengine.input.touch.detector.c).
public interface c {
    // onClick
    void a(b detector, int pointerId, float x, float y);
}
