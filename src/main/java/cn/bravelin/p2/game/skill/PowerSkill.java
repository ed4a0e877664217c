/*
 * A timed skill that freezes the lanes and both game clocks while its power, seeded from the skill
 * config, counts down by each frame's seconds. combine adds another PowerSkill's power, so
 * stacking extends the freeze, and the skill finishes once power reaches zero or below.
 */
package cn.bravelin.p2.game.skill;

/**
 * Power skill model.
 */
public class PowerSkill extends Skill {
    private float savedTime;
    private float savedSpawnClock;

    public float power;

    public PowerSkill(int pId) {
        super(pId);
        this.power = this.config.power;
    }

    @Override
    public void start() {
        super.start();


        // save the clocks and stop the path movement
        this.savedTime = this.game.elapsedTime;
        this.savedSpawnClock = this.game.spawner.spawnClock.x;

        int i, total = this.game.lanes.size();
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = true;
        }
    }

    @Override
    public void combine(Skill other) {
        // The cast requires other to be a PowerSkill.
        this.power += ((PowerSkill) other).power;
    }

    @Override
    public void update(float pSeconds) {
        // Power is measured in seconds of updates; e.g. power 5 lasts about five seconds of
        // frames.
        this.power -= pSeconds;

        // hold the clocks
        this.game.elapsedTime = this.savedTime;
        this.game.spawner.spawnClock.x = this.savedSpawnClock;
    }

    @Override
    public boolean isFinished() {
        return this.power <= 0f;
    }

    @Override
    public void stop() {
        int i, total = this.game.lanes.size();
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = false;
        }
    }
}
