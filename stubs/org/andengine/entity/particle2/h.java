package org.andengine.entity.particle2;

import org.andengine.entity.particle2.emitter.IParticleEmitter;
import org.andengine.entity.sprite.i;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Stand-in for AndEngine's SpriteParticleSystem (obfuscated org.andengine.entity.particle2.h): keeps its texture region.
public class h extends g<i> {
    private final ITextureRegion region;

    public h(IParticleEmitter emitter, float rateMin, float rateMax, int maxParticles, ITextureRegion region,
            VertexBufferObjectManager vbom) {
        super(emitter, rateMin, rateMax, maxParticles);
        this.region = region;
    }
}
