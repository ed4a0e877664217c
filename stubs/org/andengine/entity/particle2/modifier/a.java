package org.andengine.entity.particle2.modifier;

import org.andengine.entity.sprite.i;

// Stand-in for AndEngine's AlphaParticleModifier with variances (obfuscated org.andengine.entity.particle2.modifier.a): keeps its settings.
public class a implements IParticleModifier<i> {
    private final float minFromAlpha;
    private final float maxFromAlpha;
    private final float minToAlpha;
    private final float maxToAlpha;

    public a(float minFromAlpha, float maxFromAlpha, float minToAlpha, float maxToAlpha) {
        this.minFromAlpha = minFromAlpha;
        this.maxFromAlpha = maxFromAlpha;
        this.minToAlpha = minToAlpha;
        this.maxToAlpha = maxToAlpha;
    }
}
