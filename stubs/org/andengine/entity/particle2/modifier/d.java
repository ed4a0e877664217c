package org.andengine.entity.particle2.modifier;

import org.andengine.entity.sprite.i;

// Stand-in for AndEngine's RotationParticleModifier with variances (obfuscated org.andengine.entity.particle2.modifier.d): keeps its settings.
public class d implements IParticleModifier<i> {
    private final float minFromRotation;
    private final float maxFromRotation;
    private final float minToRotation;
    private final float maxToRotation;

    public d(float minFromRotation, float maxFromRotation, float minToRotation, float maxToRotation) {
        this.minFromRotation = minFromRotation;
        this.maxFromRotation = maxFromRotation;
        this.minToRotation = minToRotation;
        this.maxToRotation = maxToRotation;
    }
}
