package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.model.GameLevelState;

/**
 * Ready once a level in mode 62 has finished.
 */
public class LevelModeStep extends TimedHoldStep {

    public LevelModeStep() {
    }

    @Override
    public void init() {
        // Does not lock touch here.
    }

    /**
     * Polled each frame; ready only while the level mode is 62 and the alarm controller is
     * playing.
     */
    @Override
    public void checkReady(float delta) {
        GameLevelState game = GameLevelState.instance;
        if (game != null && game.flags != null && game.flags.ready) {
            if (game.levelInfo.levelMode == 62 && game.alarmController.playing) {
                ready = true;
            }
        }
    }

}
