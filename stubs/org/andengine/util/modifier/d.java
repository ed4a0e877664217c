package org.andengine.util.modifier;

// Stand-in for AndEngine's BaseModifier (obfuscated org.andengine.util.modifier.d): finished flag and listener calls.
public abstract class d<T> implements i<T> {
    // mFinished
    protected boolean d_2;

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
