package org.andengine.entity.particle2.emitter;

// Stand-in for AndEngine's RectangleParticleEmitter (obfuscated org.andengine.entity.particle2.emitter.i): keeps its size.
public class i extends b {
    private final float width;
    private final float height;

    public i(float centerX, float centerY, float width, float height) {
        super(centerX, centerY);
        this.width = width;
        this.height = height;
    }
}
