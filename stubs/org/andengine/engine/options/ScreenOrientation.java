package org.andengine.engine.options;

// Stand-in for AndEngine's ScreenOrientation under its real name.
public enum ScreenOrientation {
    LANDSCAPE_SENSOR
}
