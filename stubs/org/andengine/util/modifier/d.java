package org.andengine.util.modifier;

// Stand-in for AndEngine's BaseModifier (obfuscated org.andengine.util.modifier.d): finished flag, elapsed time, start on
// the first update and listener calls.
public abstract class d<T> implements i<T> {
    // mFinished
    protected boolean d_2;
    // mSecondsElapsed
    protected float elapsed;
    private boolean started;

    /**
     * Holds at most one listener, fixed at construction; AndEngine's BaseModifier keeps a list of
     * listeners that can be added to.
     */
    private final IModifierListener<T> listener;

    protected d() {
        this(null);
    }

    protected d(IModifierListener<T> listener) {
        this.listener = listener;
    }

    public boolean isFinished() {
        return d_2;
    }

    // getSecondsElapsed
    public float b() {
        return elapsed;
    }

    // reset
    public void d() {
        elapsed = 0;
        started = false;
        d_2 = false;
    }

    // false once finished; the first update starts the modifier
    protected boolean begin(T item) {
        if (d_2) {
            return false;
        }
        if (!started) {
            started = true;
            a(item);
        }
        return true;
    }

    // marks the modifier finished and tells the listener
    protected void finish(T item) {
        d_2 = true;
        c(item);
    }

    // onModifierStarted
    protected void a(T item) {
        if (listener != null) {
            listener.b(this, item);
        }
    }

    // onModifierFinished
    protected void c(T item) {
        if (listener != null) {
            listener.a(this, item);
        }
    }
}
