package org.andengine.util;

// Stand-in for AndEngine's HorizontalAlign (obfuscated org.andengine.util.n).
public enum n {
    LEFT, CENTER, RIGHT
}
