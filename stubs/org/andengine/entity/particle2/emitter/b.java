package org.andengine.entity.particle2.emitter;

// Stand-in for AndEngine's BaseParticleEmitter (obfuscated org.andengine.entity.particle2.emitter.b): keeps its centre.
public abstract class b implements IParticleEmitter {
    private float centerX;
    private float centerY;

    public b(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    // setCenterX
    public void d(float centerX) {
        this.centerX = centerX;
    }

    // setCenterY
    public void e(float centerY) {
        this.centerY = centerY;
    }
}
