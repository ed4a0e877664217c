package cn.bravelin.p2.guide.level;

import cn.bravelin.engine.utils.CollectionUtil;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.guide.core.BaseGuideStep;

/**
 * Sorts the current wave's spawn list, then waits for the level flags to be ready.
 */
public class ShowHintStep extends BaseGuideStep {

    public ShowHintStep() {
    }

    /**
     * ready is set here, so update never calls markReady. A level with a spawner must exist at
     * attach.
     */
    @Override
    public void init() {
        CollectionUtil.sortAscending(GameLevelState.instance.spawner.getBossFormula().getRandomOrder());
        ready = true;
    }

    /**
     * The level is null-checked on every frame.
     */
    @Override
    public void checkDone(float delta) {
        if (GameLevelState.instance != null && GameLevelState.instance.flags != null &&GameLevelState.instance.flags.ready) {
            done = true;
        }
    }

}
