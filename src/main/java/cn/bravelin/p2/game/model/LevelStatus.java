package cn.bravelin.p2.game.model;

import cn.bravelin.p2.model.vo.OInfoLevel;

import java.util.List;

public class LevelStatus {

    public boolean cleared = false;// 全部消除
    public boolean running = false;
    public boolean lost = false;
    public boolean over = false;// 游戏结束
    public boolean success = false;
    public boolean failed = false;

    public boolean forceWin = false;
    public boolean forceLose = false;
    // 回撤中, 不接受输入
    public boolean rewinding = false;

    private GameLevelState game;

    public LevelStatus(GameLevelState game) {
        this.game = game;

    }

    public boolean isWin() {
        return !rewinding && (forceWin || running && !lost && !over);
    }

    public boolean isDraw() {
        return (!cleared && !running || cleared && running) && !lost && !over;
    }

    public boolean isLose() {
        return forceLose || running && !over && !failed;
    }

    public void checkClear() {
        if (!cleared) {
            List<Lane> lanes = game.lanes;
            int size = lanes.size();
            int total = 0;
            for (int i = 0; i < size; i++) {
                total = lanes.get(i).filled ? ++total : total;
            }
            if (total == lanes.size()) {
                cleared = true;
            }
        }
    }

    public void update(float dt) {
        OInfoLevel info = game.levelInfo;
        if (info.levelMode == 61) {
            if (game.finishToyNum >= game.targetToyNum) {
                over = true;
                success = true;
            } else {
                checkSpecialClear();
            }
        } else if (info.levelMode == 62) {
            if (game.elapsedTime >= game.timeLimit) {
                over = true;

                if (game.scoreCounter.score >= info.targetScores.get(0)) {
                    success = true;
                } else {
                    success = false;
                }
            }
        }
    }

    private void checkSpecialClear() {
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
