package org.andengine.util.modifier;

// Stand-in for AndEngine's IModifier (obfuscated org.andengine.util.modifier.i).
public interface i<T> extends IModifier<T> {
    // deepCopy
    i<T> e();

    // getSecondsElapsed
    float b();

    // getDuration
    float c();

    // onUpdate: returns the seconds used
    float a(float secondsElapsed, T item);

    // reset
    void d();

    boolean isFinished();
}
