package org.andengine.engine.handler;

// Stand-in for AndEngine's IUpdateHandler (its obfuscated name is not used by the game).
public interface IUpdateHandler {
    /**
     * AndEngine's interface also declares reset(); implementors here need only onUpdate.
     */
    void onUpdate(float secondsElapsed);
}
