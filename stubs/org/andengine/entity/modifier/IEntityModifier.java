package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.c;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's IEntityModifier under its real name, with its real-named listener
// (the same listener as the obfuscated q, so either can be handed to a modifier).
public interface IEntityModifier extends p {
    interface IEntityModifierListener extends q {
        void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

        void onModifierFinished(IModifier<IEntity> modifier, IEntity item);

        @SuppressWarnings({"unchecked", "rawtypes"})
        default void b(i<c> modifier, c item) {
            onModifierStarted((IModifier) modifier, item);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        default void a(i<c> modifier, c item) {
            onModifierFinished((IModifier) modifier, item);
        }
    }
}
