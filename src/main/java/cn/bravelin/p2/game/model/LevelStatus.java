/*
 * Tracks the flags of one level run and derives from them whether input is accepted and whether
 * the level has ended. checkReady sets ready once every lane of the shared GameLevelState is
 * filled. update tests the end condition of the level's mode each frame and sets over and success.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.model.vo.OInfoLevel;

import java.util.List;

public class LevelStatus {

    public boolean ready = false;// 全部填满
    public boolean running = false;
    public boolean locked = false;
    public boolean over = false;// 游戏结束
    public boolean success = false;
    public boolean failed = false;

    public boolean forceInput = false;
    public boolean forceLose = false;
    // 回撤中, 不接受输入
    public boolean rewinding = false;

    private GameLevelState game;

    public LevelStatus(GameLevelState game) {
        this.game = game;

    }

    public boolean isInputEnabled() {
        // Rewinding blocks input outright; otherwise forceInput enables it even while locked or
        // over.
        return !rewinding && (forceInput || running && !locked && !over);
    }

    public boolean isActive() {
        // True when ready and running are both false or both true, and the level is neither locked
        // nor over.
        return (!ready && !running || ready && running) && !locked && !over;
    }

    public boolean isLose() {
        return forceLose || running && !over && !failed;
    }

    public void checkReady() {
        // Once set, ready stays set. With no lanes the count 0 equals the size 0, so ready is set
        // at once.
        if (!ready) {
            List<Lane> lanes = game.lanes;
            int size = lanes.size();
            int total = 0;
            for (int i = 0; i < size; i++) {
                total = lanes.get(i).filled ? ++total : total;
            }
            if (total == lanes.size()) {
                ready = true;
            }
        }
    }

    public void update(float dt) {
        OInfoLevel info = game.levelInfo;
        // Mode 61 succeeds once finishToyNum reaches targetToyNum; until then any type-76 lane
        // that reaches its end fails the level.
        if (info.levelMode == 61) {
            if (game.finishToyNum >= game.targetToyNum) {
                over = true;
                success = true;
            } else {
                checkLaneEnds();
            }
        } else if (info.levelMode == 62) {
            if (game.elapsedTime >= game.timeLimit) {
                over = true;

                // Only the first target score decides mode 62, e.g. a score of 1200 against 1000
                // succeeds.
                if (game.scoreCounter.score >= info.targetScores.get(0)) {
                    success = true;
                } else {
                    success = false;
                }
            }
        }
    }

    private void checkLaneEnds() {
        List<Lane> lanes = game.lanes;
        int size = lanes.size();
        Lane lane;
        for (int i = 0; i < size; i++) {
            lane = lanes.get(i);
            if (lane.laneData.laneType == 76) {
                if (lane.reachedEnd()) {
                    over = true;
                    success = false;
                    break;
                }
            }
        }
    }

    public void release() {
        game = null;
    }
}
