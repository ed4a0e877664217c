package org.andengine.opengl.font;

// Stand-in for AndEngine's Font (obfuscated org.andengine.opengl.font.e): a generated font of a given size; no glyph is rendered.
public class e implements l {
    private final float size;

    public e(float size) {
        this.size = size;
    }

    // load: nothing to upload
    public void i() {
    }

    public float getLineHeight() {
        return size;
    }
}
