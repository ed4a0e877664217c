/*
 * A two-phase skill that freezes the lanes, replaces their non-coin kits with coins one slot after
 * another, credits each coin, then removes the coins. start saves the game clock and spawn clock
 * and stops every lane; update writes both clocks back each frame so time does not advance while
 * the skill runs. The convert phase moves each replaced kit out of its lane into pendingItems, and
 * stop puts them back at the front of each lane's pool, so stop depends on start having run.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.math.Point2;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Coin;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;

import java.util.ArrayList;

/**
 * CoinConvertSkill change the items into coins,
 * then collect the coins.
 */
public class CoinConvertSkill extends Skill {
    /**
     * Phases run in order: convert until every kit is a coin, then collect until every coin is
     * collected.
     */
    private static final int PHASE_CONVERT = 1;
    private static final int PHASE_COLLECT = 2;

    /**
     * Clock values captured in start and restored on every update.
     */
    private float savedTime;
    private float savedSpawnClock;

    /**
     * Seconds between successive slots being handled; start may lower it from 0.1.
     */
    private float interval;
    /**
     * One list per lane, in lane order, holding the kits taken out during conversion until stop
     * returns them to that lane's pool.
     */
    private ArrayList<ArrayList<Item>> pendingItems;
    private int phase;
    private float elapsed;
    private boolean finished;

    public CoinConvertSkill(int pId) {
        super(pId);
        this.interval = .1f;
        this.phase = PHASE_CONVERT;
        this.elapsed = 0f;
        this.finished = false;
        this.persistent = true;
    }

    @Override
    public void start() {
        // save the clocks and stop the path movement
        this.savedTime = this.game.elapsedTime;
        this.savedSpawnClock = this.game.spawner.spawnClock.x;

        // count ends as the largest number of kits in any lane.
        int i, count, total = this.game.lanes.size();
        this.pendingItems = new ArrayList<ArrayList<Item>>();
        count = 0;
        for (i = 0; i < total; i++) {
            Lane lane = this.game.lanes.get(i);
            lane.stopped = true;
            this.pendingItems.add(new ArrayList<Item>());
            count = lane.kits.size() > count ? lane.kits.size() : count;
        }

        // shorten the interval so that all kits convert within a second
        if (count > 0) {
            // Example: 20 kits in the longest lane gives min(0.1, 0.05) = 0.05 seconds per slot;
            // with 5 kits the interval stays 0.1.
            this.interval = Math.min(this.interval, 1f / count);
        }
    }

    @Override
    public void update(float pSeconds) {
        // hold the clocks
        this.game.elapsedTime = this.savedTime;
        this.game.spawner.spawnClock.x = this.savedSpawnClock;

        switch (this.phase) {
            case PHASE_CONVERT:
                convertItems(pSeconds);
                break;
            case PHASE_COLLECT:
                collectCoins(pSeconds);
                break;
        }
    }

    /**
     * Coins replaced every items.
     */
    private void convertItems(float pSeconds) {
        int i1, i2, t1, t2, count;
        Lane lane;
        Item item, coin;
        ArrayList<Item> items;

        // count is how many leading slots may be converted by now; e.g. elapsed 0.12 with interval
        // 0.05 gives ceil(2.4) = 3, so slots 0 to 2. Every lane advances by the same slot count in
        // parallel.
        this.elapsed += pSeconds;
        count = (int)Math.ceil(this.elapsed / this.interval);

        for (i1 = 0, t1 = this.game.lanes.size(); i1 < t1; i1++) {
            lane = this.game.lanes.get(i1);
            for (i2 = 0, t2 = lane.kits.size(); i2 < t2; i2++) {
                item = lane.kits.get(i2);
                // Kits that are already kind 3 are skipped, so each slot is converted only once
                // across frames.
                if (item.kind != 3) {
                    // The first non-coin at or past count ends this lane for the frame; later kits
                    // wait for a later update.
                    if (i2 >= count) {
                        break;
                    }
                    if (count > 0) {
                        coin = LinkUtils.createCoin(-1);
                        coin.lane = item.lane;
                        coin.distance = item.distance;
                        coin.position = new Point2(item.position);

                        // take the item out of the lane and keep it until stop()
                        lane.removeKit(item);
                        item.active = false;
                        item.hint = 0;
                        // Appending keeps each lane's removed kits in removal order for prependAll
                        // in stop; the coin then takes the removed kit's index i2.
                        items = this.pendingItems.get(i1);
                        items.add(items.size(), item);

                        // dummy coin in the kits
                        lane.kits.add(i2, coin);
                        // sound
                        SoundManager.getInstance().playSound("bravelin/music/tool_coin.mp3");
                        // event
                       EventDispatcher.dispatchEvent(20101, coin);
                    }
                }
            }
        }
        // The phase change resets elapsed so collection restarts from slot 0 on the next update.
        if (allConverted()) {
            this.phase = PHASE_COLLECT;
            this.elapsed = 0f;
        }
    }

    /**
     * Marks coins collected with the same staggered slot count as conversion, adding one to the
     * game's extraCoin and dispatching event 20105 for each. The collected flag makes each coin
     * count once however many frames reach it. Once no coin is left uncollected, all coins are
     * removed and the skill reports finished.
     */
    private void collectCoins(float pSeconds) {
        int i1, i2, t1, t2, count;
        Lane lane;
        Item item;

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

                    Coin coin = (Coin)item;
                    if (!coin.collected) {
                        coin.collected = true;
                        // global coin total
                        this.game.extraCoin += 1;
                        // notify listeners
                       EventDispatcher.dispatchEvent(20105, item);
                    }
                }
            }
        }
        if (allCollected()) {
            removeCoins();
            this.finished = true;
        }
    }

    /**
     * True when no lane holds a kit whose kind is not 3; empty lanes, or no lanes, count as
     * converted.
     */
    private boolean allConverted() {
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
     * True when every kind-3 kit is a collected Coin; the cast assumes every kind-3 kit is a Coin
     * instance.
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
     * Walks each lane backwards so removing a coin does not shift indices still to be visited.
     */
    private void removeCoins() {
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

    /**
     * Unlike the base class, accepts every id rather than only this skill's own id.
     */
    @Override
    public boolean matches(int pId) {
        return true;
    }

    /**
     * Restarts every lane and puts each lane's removed kits back at the front of its pool. It
     * indexes pendingItems by lane, so the lane count must not change while the skill runs.
     */
    @Override
    public void stop() {
        int i, total = this.game.lanes.size();
        Lane lane;
        for (i = 0; i < total; i++) {
            lane = this.game.lanes.get(i);
            lane.stopped = false;
            lane.pool.prependAll(this.pendingItems.get(i));
        }
    }

    /**
     * The null check lets dispose run whether or not start was called.
     */
    @Override
    public void dispose() {
        if (this.pendingItems != null) {
            this.pendingItems.clear();
            this.pendingItems = null;
        }
        super.dispose();
    }
}
