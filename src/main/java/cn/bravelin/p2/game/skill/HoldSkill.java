/*
 * Pushes lanes backward by a set distance while the game clock stands still. start saves
 * elapsedTime, the spawner clock and each lane's lead position, then sets every lane's direction
 * to -1. update writes the saved clocks back each frame, so neither time nor spawning moves.
 * isFinished measures each lane's retreat from its saved position against power. stop sets every
 * lane back to direction 1 and drops the saved positions.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.p2.game.model.Lane;

public class HoldSkill extends Skill {
    private float savedTime;
    private float savedSpawnClock;
    private float[] startValues;
    /**
     * Retreat distance each lane must cover, starting from config.power; combine adds the other
     * HoldSkill's power, so stacked uses lengthen the hold.
     */
    public float power = config.power;

    public HoldSkill(int id) {
        super(id);
    }

    @Override
    public void start() {
        super.start();
        savedTime = game.elapsedTime;
        savedSpawnClock = game.spawner.spawnClock.x;

        startValues = new float[game.lanes.size()];

        Lane lane;
        int len = game.lanes.size();
        for (int i = 0; i < len; i++) {
            lane = game.lanes.get(i);
            lane.direction = -1;
            // Indexed by list position, so isFinished relies on the lane list keeping the same
            // order and size while the skill runs.
            startValues[i] = lane.getLeadPosition();
        }
    }

    @Override
    public void combine(Skill other) {
        power += ((HoldSkill) other).power;
    }

    @Override
    public void update(float delta) {
        game.elapsedTime = savedTime;
        game.spawner.spawnClock.x = savedSpawnClock;
    }

    @Override
    public boolean isFinished() {
        boolean res = true;
        Lane lane;
        int len = game.lanes.size();
        for (int i = 0; i < len; i++) {
            lane = game.lanes.get(i);
            float pos = lane.getLeadPosition();

            // 类型不为 75 的道路需回撤满 power 距离
            if (lane.laneData.laneType != Lane.TYPE_LOOP && pos > 0) {
                // A lane whose lead position has dropped to 0 or below never blocks the end.
                // Example: saved position 300, current 260, power 50 gives a retreat of 40, which
                // is under 50, so the skill keeps running.
                if (startValues[i] - pos < power) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public void stop() {
        // 还原道具方向
        Lane lane;
        int len = game.lanes.size();
        for (int i = 0; i < len; i++) {
            lane = game.lanes.get(i);
            lane.direction = 1;
        }
        startValues = null;
    }
}
