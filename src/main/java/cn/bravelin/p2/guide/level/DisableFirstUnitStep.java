package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.model.GameLevelState;

/**
 * Disables the pool of the first lane, then waits like WaitFlagStep.
 */
public class DisableFirstUnitStep extends WaitFlagStep {

    public DisableFirstUnitStep() {
    }

    /**
     * Runs at attach and needs a level with at least one lane.
     */
    @Override
    public void init() {
        GameLevelState.instance.lanes.get(0).pool.shuffleEnabled = false;
    }

}
