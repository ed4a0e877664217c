package org.andengine.entity.particle2.initializer;

import org.andengine.entity.sprite.i;

// Stand-in for AndEngine's AccelerationParticleInitializer (obfuscated org.andengine.entity.particle2.initializer.a): keeps its settings.
public class a implements IParticleInitializer<i> {
    private final float accelerationX;
    private final float accelerationY;

    public a(float accelerationX, float accelerationY) {
        this.accelerationX = accelerationX;
        this.accelerationY = accelerationY;
    }
}
