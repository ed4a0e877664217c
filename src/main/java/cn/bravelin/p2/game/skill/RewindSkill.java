/*
 * Rewinds the round in one of two ways, chosen by levelInfo.levelMode. In mode 61, start reverses
 * every lane and raises its speed so the lead item returns within the time cap. In mode 62 it sets
 * elapsedTime to config.power short of timeLimit and queues a message. In both modes the resulting
 * clocks are saved after the branch, and update pins them every frame. game.flags.rewinding stays
 * true from start until stop.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.ui.TextNotifier;

/**
 * 回撤道具：按关卡模式让道具回撤或让时间回流
 */
public class RewindSkill extends Skill {
    private float savedTime;
    private float savedSpawnClock;

    public RewindSkill(int id) {
        super(id);
    }

    @Override
    public void start() {
        super.start();
        game.flags.rewinding = true;
        // Resets over and success so the round counts as running again while it rewinds.
        game.flags.over = false;
        game.flags.success = false;

        if (game.levelInfo.levelMode == 61) {
            int len = game.lanes.size();
            for (int i = 0; i < len; i++) {
                Lane lane = game.lanes.get(i);
                // An empty lane is still reversed but keeps its speedScale.
                if (lane.kits.isEmpty()) {
                    lane.direction = -1;
                    continue;
                }
                Item toy = lane.kits.get(0);
                if (lane.reachedEnd()) {
                    // A lane that has reached its end measures the return from the full lane
                    // length.
                    toy.distance = lane.laneData.totalLength;
                }
                lane.direction = -1;
                // 回撤最多用 3 秒，速度倍率不低于 1
                float offsetPerSec = lane.motion.value * 4f;
                float returnTime = Math.min(3f, toy.distance / offsetPerSec);
                // Example: motion.value 1 gives 4 per second. A distance of 12 gives returnTime 3
                // and scale max(1, 4/4) = 1. A distance of 40 is capped at 3 s, so the scale is
                // (40/3)/4, about 3.33. A distance of 0 gives returnTime 0, and the guard keeps
                // the scale at 1 instead of dividing by zero.
                lane.speedScale = returnTime > 0 ? Math.max(1f, (toy.distance / returnTime) / offsetPerSec) : 1f;
            }
        } else if (game.levelInfo.levelMode == 62) {
            game.elapsedTime = game.timeLimit - config.power;
            TextNotifier.enqueueMessage(TextStrings.format("时间回流{0}秒", config.power+""));
        }
        // Saved after the mode branch, so in mode 62 update pins the rewound time, not the old
        // one.
        savedTime = game.elapsedTime;
        savedSpawnClock = game.spawner.spawnClock.x;
    }

    @Override
    public void combine(Skill other) {
    }

    @Override
    public void update(float delta) {
        game.elapsedTime = savedTime;
        game.spawner.spawnClock.x = savedSpawnClock;
    }

    @Override
    public boolean isFinished() {
        // 所有类型不为 75 的道路都清空后，回撤才完成
        boolean res = true;
        // Outside mode 61, res stays true and the skill ends on its first check.
        if (game.levelInfo.levelMode == 61) {
            int len = game.lanes.size();
            for (int i = 0; i < len; i++) {
                Lane lane = game.lanes.get(i);
                if (lane.laneData.laneType == Lane.TYPE_LOOP || lane.kits.size() <= 0) {
                    continue;
                }
                res = false;
                break;
            }
        }
        return res;
    }

    @Override
    public boolean matches(int itemId) {
        // Accepts any item id.
        return true;
    }

    @Override
    public void stop() {
        if (game.levelInfo.levelMode == 61) {
            int len = game.lanes.size();
            for (int i = 0; i < len; i++) {
                Lane lane = game.lanes.get(i);
                lane.direction = 1;
                lane.speedScale = 1;
                // Also resets each lane's motion after restoring direction and speedScale.
                lane.motion.reset();
            }
        }
        game.flags.rewinding = false;
    }
}
