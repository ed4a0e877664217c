package org.andengine.entity.particle2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.a;
import org.andengine.entity.c;
import org.andengine.entity.particle2.emitter.IParticleEmitter;
import org.andengine.entity.particle2.initializer.IParticleInitializer;
import org.andengine.entity.particle2.modifier.IParticleModifier;

// Stand-in for the custom "particle2" ParticleSystem (obfuscated org.andengine.entity.particle2.g): keeps its emitter,
// rates, initializers, modifiers and switches; no particle is spawned or drawn.
public class g<T extends c> extends a {
    // effects enabled (a game setting)
    public static boolean k = true;

    // spawning enabled
    public boolean p = true;
    // duration in seconds, -1 = endless
    public float n = -1;
    // has a duration
    public boolean o;

    private final IParticleEmitter emitter;
    private final float rateMin;
    private final float rateMax;
    private final int maxParticles;
    private final List<IParticleInitializer<T>> initializers = new ArrayList<IParticleInitializer<T>>();
    private final List<IParticleModifier<T>> modifiers = new ArrayList<IParticleModifier<T>>();

    public g(IParticleEmitter emitter, float rateMin, float rateMax, int maxParticles) {
        this.emitter = emitter;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        this.maxParticles = maxParticles;
    }

    // getParticleEmitter
    public IParticleEmitter g() {
        return emitter;
    }

    // addParticleInitializer
    public void a(IParticleInitializer<T> initializer) {
        initializers.add(initializer);
    }

    // addParticleModifier
    public void a(IParticleModifier<T> modifier) {
        modifiers.add(modifier);
    }
}
