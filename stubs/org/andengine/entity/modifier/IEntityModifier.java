package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

// Stand-in for AndEngine's IEntityModifier under its real name, with its real-named listener.
public interface IEntityModifier extends p {
    interface IEntityModifierListener {
        void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

        void onModifierFinished(IModifier<IEntity> modifier, IEntity item);
    }
}
