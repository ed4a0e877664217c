package org.andengine.util.texturepack;

import org.andengine.opengl.texture.b;
import org.andengine.opengl.texture.region.d;

// Stand-in for AndEngine's TexturePackTextureRegion (obfuscated org.andengine.util.texturepack.j): a region with its trim data.
public class j extends d {
    /**
     * Neither the region's id nor its src name is kept, unlike AndEngine's
     * TexturePackTextureRegion, so a region here cannot report either.
     */
    private final boolean trimmed;
    private final float sourceX;
    private final float sourceY;
    private final float sourceWidth;
    private final float sourceHeight;

    public j(b texture, float x, float y, float width, float height, boolean rotated,
            boolean trimmed, float sourceX, float sourceY, float sourceWidth, float sourceHeight) {
        super(texture, x, y, width, height, rotated);
        this.trimmed = trimmed;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    public boolean r() {
        return trimmed;
    }

    public float s() {
        return sourceX;
    }

    public float t() {
        return sourceY;
    }

    public float u() {
        return sourceWidth;
    }

    public float v() {
        return sourceHeight;
    }
}
