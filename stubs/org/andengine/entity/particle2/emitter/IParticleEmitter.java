package org.andengine.entity.particle2.emitter;

// Stand-in for AndEngine's IParticleEmitter (the game never names it): where particles would be born.
public interface IParticleEmitter {
}
