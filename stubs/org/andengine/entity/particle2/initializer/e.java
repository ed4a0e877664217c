package org.andengine.entity.particle2.initializer;

import org.andengine.entity.sprite.i;

// Stand-in for AndEngine's BlendFunctionParticleInitializer (obfuscated org.andengine.entity.particle2.initializer.e): keeps its settings.
public class e implements IParticleInitializer<i> {
    private final int sourceFunction;
    private final int destinationFunction;

    public e(int sourceFunction, int destinationFunction) {
        this.sourceFunction = sourceFunction;
        this.destinationFunction = destinationFunction;
    }
}
