package org.andengine.engine.options;

// Stand-in for AndEngine's WakeLockOptions under its real name.
public enum WakeLockOptions {
    SCREEN_ON
}
