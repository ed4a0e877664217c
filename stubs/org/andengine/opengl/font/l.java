package org.andengine.opengl.font;

// Stand-in for AndEngine's IFont (obfuscated org.andengine.opengl.font.l): load i(), and the line height Text sizes itself by.
public interface l {
    void i();

    float getLineHeight();
}
