package org.andengine.entity.particle2.initializer;

import org.andengine.entity.sprite.i;

// Stand-in for AndEngine's ExpireParticleInitializer (obfuscated org.andengine.entity.particle2.initializer.g): keeps its settings.
public class g implements IParticleInitializer<i> {
    private final float minLifeTime;
    private final float maxLifeTime;

    public g(float minLifeTime, float maxLifeTime) {
        this.minLifeTime = minLifeTime;
        this.maxLifeTime = maxLifeTime;
    }
}
