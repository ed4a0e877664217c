package org.andengine.entity.particle2.modifier;

import org.andengine.entity.c;

// Stand-in for AndEngine's IParticleModifier (the game never names it); no particle is spawned, so it has no members.
public interface IParticleModifier<T extends c> {
}
