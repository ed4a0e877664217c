package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.b;

// Stand-in for AndEngine's TextureRegion (obfuscated org.andengine.opengl.texture.region.d): position and size in the texture, no pixels.
public class d implements ITextureRegion {
    private final b texture;
    private final float textureX;
    private final float textureY;
    private float width;
    private float height;
    private final boolean rotated;

    public d(b texture, float textureX, float textureY, float width, float height, boolean rotated) {
        this.texture = texture;
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
        this.rotated = rotated;
    }

    public ITextureRegion a() {
        return new d(texture, textureX, textureY, width, height, rotated);
    }

    public b b() {
        return texture;
    }

    public float c() {
        return textureX;
    }

    public float d() {
        return textureY;
    }

    public float e() {
        return width;
    }

    public float f() {
        return height;
    }

    public boolean m() {
        return rotated;
    }

    // setTextureSize
    public void b(float width, float height) {
        // Only the two sizes change here, since this stub keeps no UV coordinates, whereas
        // AndEngine's TextureRegion recomputes its UVs in setTextureSize.
        this.width = width;
        this.height = height;
    }
}
