package org.andengine.opengl.texture.region;

// Stand-in for AndEngine's ITextureRegion: deepCopy a() and the size e()/f() that sprites take.
public interface ITextureRegion {
    ITextureRegion a();

    float e();

    float f();
}
