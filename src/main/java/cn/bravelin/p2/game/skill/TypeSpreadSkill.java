/*
 * A skill that freezes the lanes and game clocks, then sets every markable kit to one group, one
 * slot per interval, flagging each changed kit as marked. The target group is the group of the
 * first markable kit in lane order, looked up on update. The skill finishes when no markable kit
 * is left with another group, and stop restarts the lanes.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Item;

/**
 * Spread the type.
 */
public class TypeSpreadSkill extends Skill {
    private float savedTime;
    private float savedSpawnClock;

    private float interval;
    private float elapsed;
    private boolean finished;

    /**
     * Group every markable kit is set to; while it is 0, the lookup runs again on every update.
     */
    private int targetType;

    public TypeSpreadSkill(int pId) {
        super(pId);

        this.interval = .1f;
        this.elapsed = 0f;
        this.finished = false;
        this.persistent = true;
    }

    @Override
    public void start() {
        // save the clocks and stop the path movement
        this.savedTime = this.game.elapsedTime;
        this.savedSpawnClock = this.game.spawner.spawnClock.x;

        int i, count, total = this.game.lanes.size();
        Lane lane;
        for (i = 0, count = 0; i < total; i++) {
            lane = this.game.lanes.get(i);
            lane.stopped = true;
            // count ends as the size of the longest lane.
            count = (lane.kits.size() > count) ? lane.kits.size() : count;
        }

        // min interval
        if (count > 0) {
            // Example: a longest lane of 25 kits gives min(0.1, 0.04) = 0.04 seconds per slot.
            this.interval = Math.min(this.interval, 1f / count);
        }

        // sound
        SoundManager.getInstance().playSound("bravelin/music/tool_coin.mp3");
    }

    @Override
    public void update(float pSeconds) {
        // hold the clocks
        this.game.elapsedTime = this.savedTime;
        this.game.spawner.spawnClock.x = this.savedSpawnClock;

        if (this.targetType == 0) {
            this.targetType = findTargetType();
        }
        markItems(pSeconds);
    }

    private void markItems(float pSeconds) {
        int i1, i2, t1, t2, count;
        Lane lane;
        Item item;

        this.elapsed += pSeconds;
        // E.g. after 0.1 seconds with interval 0.04, count = ceil(2.5) = 3, so slots 0 to 2 in
        // each lane may change.
        count = (int)Math.ceil(this.elapsed / this.interval);

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);
            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                if (isMarkable(item)) {
                    // Kits already in the target group are passed over and never hold back the
                    // lane.
                    if (item.group != this.targetType) {
                        // The first differing kit at or past count stops this lane until a later
                        // frame.
                        if (i2 >= count) {
                            break;
                        }
                        if (count > 0) {
                            item.group = this.targetType;
                            item.marked = true;
                        }
                    }
                }
            }
        }
        // With no markable kits at all this check succeeds, so the skill finishes on its first
        // update.
        if (allMarked()) {
            this.elapsed = 0f;
            this.finished = true;
        }
    }

    /**
     * Stops at the first markable kit of the first lane that has one; returns 0 when no lane holds
     * a markable kit.
     */
    private int findTargetType() {
        int type = 0;
        int i1, i2, t1, t2;
        Lane lane;
        Item item;

        ITEM_LOOP:
        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);

            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                if (isMarkable(item)) {
                    type = item.group;
                    break ITEM_LOOP;
                }
            }
        }
        return type;
    }

    private boolean allMarked() {
        int i1, i2, t1, t2;
        Lane lane;
        Item item;

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);

            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                if (isMarkable(item)) {
                    if (item.group != this.targetType) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Markable kits are kind 1 and neither special, hidden nor frozen; all other kits are left
     * unchanged and ignored by allMarked.
     */
    private boolean isMarkable(Item pItem) {
        return pItem.kind == 1 && !pItem.special &&
                !pItem.hidden && !pItem.frozen;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public boolean matches(int pId) {
        return true;
    }

    @Override
    public void stop() {
        int i, total = this.game.lanes.size();
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = false;
        }
    }
}
