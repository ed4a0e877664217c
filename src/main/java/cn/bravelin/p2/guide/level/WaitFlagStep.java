/*
 * Step with no view that ends as soon as the GameLevelState flags report ready.
 */
package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.guide.core.BaseGuideStep;

/**
 * Waits for GameLevelState.flags.ready, then finishes.
 */
public class WaitFlagStep extends BaseGuideStep {

    public WaitFlagStep() {
    }

    @Override
    public void checkReady(float delta) {
        GameLevelState game = GameLevelState.instance;
        if (game != null && game.flags != null && game.flags.ready) {
            ready = true;
            // done is set here, so update skips run and checkDone in this frame, and the chain
            // moves on at once.
            markDone();
        }
    }

}
