package org.andengine.util.modifier;

// Stand-in for AndEngine's IModifierListener (its obfuscated name is not used by the game).
public interface IModifierListener<T> {
    // onModifierStarted
    void b(i<T> modifier, T item);

    // onModifierFinished
    void a(i<T> modifier, T item);
}
