package org.andengine.entity.particle2.initializer;

import org.andengine.entity.sprite.i;

// Stand-in for the custom speed-and-angle velocity initializer (obfuscated org.andengine.entity.particle2.initializer.h): keeps its settings.
public class h implements IParticleInitializer<i> {
    private final float minSpeed;
    private final float maxSpeed;
    private final float minAngle;
    private final float maxAngle;

    public h(float minSpeed, float maxSpeed, float minAngle, float maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }
}
