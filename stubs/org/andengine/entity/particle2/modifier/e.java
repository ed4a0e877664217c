package org.andengine.entity.particle2.modifier;

import org.andengine.entity.sprite.i;

// Stand-in for AndEngine's ScaleParticleModifier with variances (obfuscated org.andengine.entity.particle2.modifier.e): keeps its settings.
public class e implements IParticleModifier<i> {
    private final float minFromScale;
    private final float maxFromScale;
    private final float minToScale;
    private final float maxToScale;

    public e(float minFromScale, float maxFromScale, float minToScale, float maxToScale) {
        this.minFromScale = minFromScale;
        this.maxFromScale = maxFromScale;
        this.minToScale = minToScale;
        this.maxToScale = maxToScale;
    }
}
