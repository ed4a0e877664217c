package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.PowerStats;

/**
 * Runs a scan through powers to see if there are any active.
 */
public class ItemCheckStep extends TimedHoldStep {

    public ItemCheckStep() {
    }

    /**
     * Empty, so TimedHoldStep's touch lock is skipped at attach.
     */
    @Override
    public void init() {
    }

    /**
     * Waits for the level flags, then either opens the view or finishes at once without it.
     * powerStats must not be null.
     */
    @Override
    public void checkReady(float delta) {
        // Check installed powers, see if any are active.
        GameLevelState game = GameLevelState.instance;
        if (game != null && game.flags != null && game.flags.ready) {
            PowerStats stats = game.powerStats;
            if (stats.powers != null && stats.powers.size() > 0 && stats.activeCount > 0) {
                // Power is active, we can continue.
                ready = true;
            } else {
                // No powers to check or zero actives, move on.
                markDone();
            }
        }
    }

}
