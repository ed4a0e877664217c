package org.andengine.entity.particle2.initializer;

import org.andengine.entity.c;

// Stand-in for AndEngine's IParticleInitializer (the game never names it); no particle is spawned, so it has no members.
public interface IParticleInitializer<T extends c> {
}
