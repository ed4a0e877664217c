/*
 * A two-phase skill that freezes the lanes, swaps every non-coin kit for a coin one slot at a
 * time, credits each coin to the game, then removes all coins. Unlike CoinConvertSkill it hands
 * each replaced kit straight back through returnKit and sets every lane's keepLimit to 0 for its
 * duration, restoring the saved limits in stop. start also saves both game clocks, and update
 * writes them back every frame, so time stands still until the skill ends.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.math.Point2;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Coin;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;

/**
 * Turns every item into a coin, then collects the coins.
 */
public class CoinRainSkill extends Skill {
    private static final int PHASE_SPAWN = 1;
    private static final int PHASE_COLLECT = 2;

    private float savedTime;
    private float savedSpawnClock;

    private float interval;
    private int phase;
    private float elapsed;
    private boolean finished;
    /**
     * Each lane's keepLimit, by lane index, captured in start and written back in stop.
     */
    private int[] savedKeepLimits;

    public CoinRainSkill(int pId) {
        super(pId);

        this.interval = .1f;
        this.phase = PHASE_SPAWN;
        this.elapsed = 0f;
        this.finished = false;
    }

    @Override
    public void start() {
        // The base start shows the skill popup.
        super.start();

        // save the clocks and stop the path movement
        this.savedTime = this.game.elapsedTime;
        this.savedSpawnClock = this.game.spawner.spawnClock.x;

        int i, total = this.game.lanes.size();
        // no refill during the skill: a refill would take the returned kits back out of the pool
        this.savedKeepLimits = new int[total];
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = true;
            this.savedKeepLimits[i] = this.game.lanes.get(i).keepLimit;
            this.game.lanes.get(i).keepLimit = 0;
        }
    }

    @Override
    public void update(float pSeconds) {
        // hold the clocks
        this.game.elapsedTime = this.savedTime;
        // Rewriting the spawn clock each frame keeps the spawner from advancing during the skill.
        this.game.spawner.spawnClock.x = this.savedSpawnClock;

        switch (this.phase) {
            case PHASE_SPAWN:
                spawnCoins(pSeconds);
                break;
            case PHASE_COLLECT:
                collectCoins(pSeconds);
                break;
        }
    }

    /**
     * Replace the items with coins, one by one.
     */
    private void spawnCoins(float pSeconds) {
        int i1, i2, t1, t2;
        int count = 0;
        Lane lane;
        Item item, coin;

        this.elapsed += pSeconds;
        // Staggered swap: with interval 0.1, after 0.25 seconds count is ceil(2.5) = 3, so kits at
        // slots 0 to 2 of each lane may be swapped.
        count = (int)Math.ceil(this.elapsed / this.interval);

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);
            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                // Coins are skipped, so a slot that was already swapped is never processed twice.
                if (item.kind != 3) {
                    // Once the slot index reaches count, the remaining non-coin kits in this lane
                    // wait for a later frame.
                    if (i2 >= count) {
                        break;
                    }
                    if (count > 0) {
                        coin = LinkUtils.createCoin(-1);
                        coin.lane = item.lane;
                        coin.distance = item.distance;
                        coin.position = new Point2(item.position);

                        // The replaced kit goes back to the lane through returnKit together with
                        // its index, then the coin is inserted at slot i2.
                        lane.returnKit(item, i2);
                        lane.kits.add(i2, coin);
                        // Listeners receive the new coin with event 20101.
                        EventDispatcher.dispatchEvent(20101, coin);
                    }
                }
            }
        }
        // The phase switch resets elapsed so collection also starts from slot 0.
        if (allSpawned()) {
            this.phase = PHASE_COLLECT;
            this.elapsed = 0f;
        }
    }

    /**
     * Flags coins collected with the same stagger, adding one to extraCoin and dispatching 20105
     * for each newly collected coin; the flag stops a coin from counting twice. The skill finishes
     * after the coins are removed, once none is left uncollected.
     */
    private void collectCoins(float pSeconds) {
        int i1, i2, t1, t2;
        int count = 0;
        Lane lane;
        Item item;
        Coin coin;

        this.elapsed += pSeconds;
        count = (int)Math.ceil(this.elapsed / this.interval);

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);
            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                if (item.kind == 3) {
                    if (i2 >= count) {
                        break;
                    }
                    coin = (Coin)item;
                    if (!coin.collected) {
                        coin.collected = true;
                        this.game.extraCoin += 1;
                        // notify listeners
                        EventDispatcher.dispatchEvent(20105, item);
                    }
                }
            }
        }
        if (allCollected()) {
            removeCollected();
            this.finished = true;
        }
    }

    /**
     * @return true when every kit in every lane is a coin
     */
    private boolean allSpawned() {
        int i1, i2, t1, t2;
        Lane lane;
        Item item;

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);

            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                if (item.kind != 3) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Treats any kind-3 kit as a Coin; lanes with no coins count as collected.
     */
    private boolean allCollected() {
        int i1, i2, t1, t2;
        Lane lane;
        Item item;

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);

            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                if (item.kind == 3) {
                    if (!((Coin)item).collected) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Backwards iteration keeps the remaining indices valid while coins are removed.
     */
    private void removeCollected() {
        int i1, i2, t1;
        Lane lane;
        Item item;
        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);

            for (i2 = lane.kits.size() - 1; i2 >= 0; i2--) {
                item = lane.kits.get(i2);
                if (item.kind == 3) {
                    lane.removeKit(item);
                }
            }
        }
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public boolean matches(int pId) {
        return true;
    }

    /**
     * Restarts the lanes and restores keepLimit from savedKeepLimits, so start must have run and
     * the lane count must still match.
     */
    @Override
    public void stop() {
        int i, total = this.game.lanes.size();
        for (i = 0; i < total; i++) {
            this.game.lanes.get(i).stopped = false;
            this.game.lanes.get(i).keepLimit = this.savedKeepLimits[i];
        }
    }
}
