/*
 * Connects the score count modifier to ChallengeEndPopup. It sets the popup's scoring flag to true
 * when the count starts and back to false when it finishes. The popup's onUpdate reads that flag
 * each frame to decide whether to play ticks.
 */
package cn.bravelin.p2.ui.challenge;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

/** Turns the score tick sound on while the score count animation runs. */
class ScoreAnimListener implements IEntityModifierListener {
    final ChallengeEndPopup popup;

    ScoreAnimListener(ChallengeEndPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        popup.scoring = true;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        popup.scoring = false;
    }
}
