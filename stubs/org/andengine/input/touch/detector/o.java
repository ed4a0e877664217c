package org.andengine.input.touch.detector;

// Stand-in for AndEngine's SurfaceScrollDetector (obfuscated org.andengine.input.touch.detector.o).
public class o extends j {
    public o(k listener) {
        super(listener);
    }
}
