package org.andengine.util.modifier.ease;

// Stand-in for AndEngine's IEaseFunction (its obfuscated name is not used by the game).
public interface IEaseFunction {
    float getPercentage(float elapsed, float duration);
}
