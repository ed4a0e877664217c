/*
 * Moves a line of kits along a level path made of segments. init reads the first line's key point
 * to choose between two layouts. A loop lane has fixed slots that circle the path and are filled
 * at filler offsets; an open lane spawns kits at the start and pushes them as a touching chain.
 * update picks a speed from the fill state, direction, stop flag and motion formula, then moves
 * the lane in chunks of at most one slot spacing. Kits come from a ToyDispenser and go back to it
 * through returnKit, and removals and swaps are announced through EventDispatcher.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.math.Point2;
import cn.bravelin.p2.model.vo.OInfoLevelLine;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.game.model.formula.FormulaCalculator;
import cn.bravelin.p2.game.obj.Filler;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.obj.LevelPath;
import cn.bravelin.p2.game.obj.Segment;
import cn.bravelin.p2.game.obj.Step;
import cn.bravelin.p2.game.util.KeyPointUtil;
import cn.bravelin.p2.game.util.LinkUtils;

import java.util.ArrayList;
import java.util.List;

public class Lane {

    public static final int TYPE_LOOP = 75;
    public static final int TYPE_DROP = 72;
    public static final int TYPE_START = 71;
    

    public LevelPath laneData;
    public OInfoLevelLine line;
    public OKeyPoint keyPoint;
    public OKeyPoint tailKeyPoint;

    /**
     * Distance before the path end from which nearEnd reports true; init replaces it with a
     * positive level value.
     */
    public float alarmLength = 250;
    /**
     * Positive pushes kits forward; negative pulls open lanes back.
     */
    public int direction = 1;
    public float speed;
    public float speedScale = 1;
    public float spacingScale = 1;
    /**
     * Gap between neighbouring kits; loop lanes recompute it so a whole number of slots fits the
     * path.
     */
    public float slotSpacing = 90;
    public boolean filled;
    public boolean stopped;
    /**
     * Number of kits to place before the lane counts as filled.
     */
    public int kitLimit;
    /**
     * Once filled, a lane holding fewer kits than this moves at the catch-up speed of 240.
     */
    public int keepLimit;
    public FormulaCalculator motion;

    private PowerStats stats;
    private ArrayList<Step> slots;
    public int laneIndex;
    public ToyDispenser pool;
    /**
     * In open lanes, index 0 is the lead kit and new kits are appended behind it.
     */
    public List<Item> kits;

    public Lane(int laneIndex) {
        this.laneIndex = laneIndex;
        this.pool = new ToyDispenser();
        this.kits = new ArrayList<Item>();
    }

    public void clear() {
        stats = null;
        line = null;
        kits.clear();
        kits = null;
        laneData = null;
        pool.reset();
        pool = null;
    }

    /**
     * Builds the path from lineList, with the first line's key point supplying the kit limits,
     * then sets up the pool and motion formula. Must run before update.
     */
    public void init(ArrayList<Integer> ratioPairs, ArrayList<OInfoLevelLine> lineList, LevelRules rules, PowerStats stats, int alarmLength) {
        line = lineList.get(0);
        if (alarmLength > 0) {
            this.alarmLength = alarmLength;
        }

        laneData = new LevelPath(lineList);
        
        if (laneData.laneType == TYPE_LOOP) {
        	// Example: totalLength 1000 gives 11 slots, and slotSpacing becomes 1000 / 11, about
        	// 90.9, so the slots cover the path exactly.
        	int count = (int) (laneData.totalLength / slotSpacing);
            slotSpacing = laneData.totalLength / count;
            slots = new ArrayList<Step>();
            for (int index = 0; index < count; index++) {
                slots.add(new Step(index, index * slotSpacing));
            }
            keyPoint = KeyPointUtil.findKeyPointByType(line, TYPE_LOOP);
            kitLimit = count;
            // A loop key point with initKitNum 0 means nothing is placed while filling.
            if (keyPoint.initKitNum == 0) {
                kitLimit = 0;
            }
            keepLimit = Math.min(keyPoint.keepKitNum, count);
        } else {
            keyPoint = KeyPointUtil.findKeyPointByType(line, TYPE_START);
            // Open lanes cap the initial count by how many spacings fit on the path; e.g.
            // initKitNum 20 on a path 900 long gives 10.
            kitLimit = Math.min(keyPoint.initKitNum, (int) (laneData.totalLength / slotSpacing));
            keepLimit = Math.min(keyPoint.keepKitNum, kitLimit);
        }

        int luckyChance = lookupValue(ratioPairs);
        pool.setup(this, rules, luckyChance);
        this.stats = stats;
        motion = new FormulaCalculator(line.speed, 0.001f, 0.00020000001f);

        // Long lanes widen spacingScale, which slows the fill speed: kitLimit 24 gives 24 / 15 =
        // 1.6, and 40 is capped at 2.0.
        if (kitLimit > 15) {
            float ratio = kitLimit / (15.0f / spacingScale);
            spacingScale = Math.max(spacingScale, Math.min(2.0f, ratio));
        }
    }

    /**
     * ratioPairs is a flat list of key and value pairs. For example, [5, 30, 8, 10] with
     * keyPoint.value 8 returns 10; no match or an empty list returns 0.
     */
    private int lookupValue(ArrayList<Integer> ratioPairs) {
        if (ratioPairs != null && ratioPairs.size() > 0) {
            int size = ratioPairs.size();
            for (int i = 0; i < size; i += 2) {
                if (ratioPairs.get(i).intValue() == keyPoint.value) {
                    return ratioPairs.get(i + 1);
                }
            }
        }
        return 0;
    }

    public void update(float delta) {
        // While filling, speed lets kitLimit - 1 spacings pass per unit of delta, e.g. 810 for 10
        // kits at spacing 90. Filling ends once kitLimit kits exist.
        if (!filled) {
            if (kits.size() < kitLimit) {
                speed = (kitLimit - 1) * slotSpacing / spacingScale;
            } else {
                speed = motion.value;
                filled = true;
            }
        } else if (direction < 0) {
            speed = Math.max(motion.value, 120.0f) * 5.0f;
        } else {
            if (!stopped) {
                // The formula only advances while the lane is not stopped.
                motion.update(delta);
            }
            if (kits.size() < keepLimit) {
                speed = 240.0f;
            } else if (stopped) {
                speed = 0.0f;
            } else {
                // Example: a reduce value of 20 runs at 1.2 times the motion value.
                speed = motion.value * (stats.getReduceValue() + 100.0f) / 100.0f;
            }
        }

        speed *= speedScale;
        // Movement is split into chunks of at most one slot spacing so a spawn or push never skips
        // a slot. Speed 240, delta 1 and spacing 90 give distances 90, 90 and 60, i.e. time slices
        // of 0.375, 0.375 and 0.25. A zero speed gives no chunks.
        float remaining = Math.abs(speed) * delta;
        float step = 1 * slotSpacing;
        while (remaining > 0) {
            float advance;
            if (remaining > step) {
                advance = step / speed;
            } else {
                advance = remaining / speed;
            }
            remaining -= step;
            if (direction > 0) {
                if (laneData.laneType == TYPE_LOOP) {
                    spawnSlotKits(advance);
                    moveSlots(advance);
                } else {
                    spawnKit(advance);
                    pushKits(advance);
                }
            } else {
                pullKits(advance);
            }
        }
    }

    /**
     * For each filler, places the next pooled kit into the slot that crosses the filler's offset
     * during this chunk, if that slot is free. A kit that was still active is announced with event
     * 20101; an inactive one is just activated.
     */
    private void spawnSlotKits(float delta) {
        float distance = speed * delta;
        int size = laneData.fillers.size();
        for (int i = 0; i < size; i++) {
            Step step = findSlot(laneData.fillers.get(i), distance);
            if (step != null) {
                Item kit = pool.takeNext();
                if (kit != null) {
                    kit.slot = step.index;
                    kit.lane = laneIndex;
                    updateKitPosition(kit);
                    if (!kit.active) {
                        kit.active = true;
                    } else {
                        EventDispatcher.dispatchEvent(20101, kit);
                    }
                    kits.add(kit);
                }
            }
        }
    }

    private Step findSlot(Filler filler, float delta) {
        int size = slots.size();
        for (int i = 0; i < size; i++) {
            Step step = slots.get(i);
            // The second test handles wrap-around: on a path 1000 long, a slot at 980 moving 40
            // reaches 20 and so crosses an offset of 10.
            if ((step.value <= filler.offset && step.value + delta > filler.offset)
                || (step.value > filler.offset && step.value + delta - laneData.totalLength > filler.offset)) {
                // Only the first crossing slot is considered; if it is taken, nothing spawns for
                // this filler.
                return isSlotFree(step) ? step : null;
            }
        }
        return null;
    }

    private boolean isSlotFree(Step step) {
        int size = kits.size();
        for (int i = 0; i < size; i++) {
            if (kits.get(i).slot == step.index) {
                return false;
            }
        }
        return true;
    }

    private void moveSlots(float delta) {
        float distance = speed * delta;
        int size = slots.size();
        for (int i = 0; i < size; i++) {
            Step step = slots.get(i);
            step.value += distance;
            // Positions wrap modulo the path length, then each kit copies its slot's distance.
            step.value %= laneData.totalLength;
        }
        for (int i = kits.size() - 1; i >= 0; i--) {
            Item kit = kits.get(i);
            kit.distance = slots.get(kit.slot).value;
            updateKitPosition(kit);
        }
    }

    /**
     * A new kit enters only when the rearmost kit has moved at least one spacing from the start. A
     * stopped lane spawns only while it holds fewer than keepLimit kits.
     */
    private void spawnKit(float delta) {
        boolean shouldSpawn = true;
        if (kits.size() > 0) {
            float lastDistance = kits.get(kits.size() - 1).distance;
            if (lastDistance < slotSpacing) {
                shouldSpawn = false;
            }
        }
        if (stopped && kits.size() >= keepLimit) {
            shouldSpawn = false;
        }
        if (shouldSpawn) {
            Item kit = pool.takeNext();
            if (kit != null) {
                kit.lane = laneIndex;
                updateKitPosition(kit);
                if (!kit.active) {
                    kit.active = true;
                } else {
                    EventDispatcher.dispatchEvent(20101, kit);
                }
                kits.add(kit);
            }
        }
    }

    /**
     * Walks from the rearmost kit forward. The rearmost advances by speed times delta, and each
     * kit ahead is set one spacing in front of the kit behind it. The walk stops at a kit beyond
     * the path, or once the gap to the next kit ahead exceeds one spacing, so kits past a gap stay
     * put.
     */
    private void pushKits(float delta) {
        int size = kits.size();
        for (int i = size - 1; i >= 0; i--) {
            Item kit = kits.get(i);
            if (kit.distance < 0) {
                kit.distance = 0;
            }
            if (findSegment(kit.distance) == null) {
                break;
            }
            if (i == size - 1) {
                kit.distance += speed * delta;
            } else {
                kit.distance = kits.get(i + 1).distance + slotSpacing;
            }
            updateKitPosition(kit);
            if (i > 0 && kits.get(i - 1).distance - kit.distance > slotSpacing) {
                break;
            }
        }
    }

    /**
     * Counterpart of pushKits for reversing: the lead kit moves back and each following kit is set
     * one spacing behind the one before, stopping at a gap wider than one spacing. A kit off every
     * segment, e.g. one pulled below zero, goes back into the pool at position 0 and the pass
     * ends.
     */
    private void pullKits(float delta) {
        if (laneData.laneType == TYPE_LOOP) {
            return;
        }
        for (int i = 0; i < kits.size(); i++) {
            Item kit = kits.get(i);
            if (findSegment(kit.distance) == null) {
                returnKit(kit, 0);
                i--;
                return;
            }
            if (i == 0) {
                kit.distance -= speed * delta;
            } else {
                kit.distance = kits.get(i - 1).distance - slotSpacing;
            }
            updateKitPosition(kit);
            if (i < kits.size() - 1) {
                Item next = kits.get(i + 1);
                if (kit.distance - next.distance > slotSpacing) {
                    return;
                }
            }
        }
    }

    /**
     * Places the kit on its segment by moving offset along the unit direction from start to end.
     * kit.position is changed in place and left unchanged when no segment contains the distance.
     */
    public void updateKitPosition(Item kit) {
        Segment segment = findSegment(kit.distance);
        if (segment != null) {
            float offset = kit.distance - segment.startDistance;
            Point2 position = kit.position;
            position.set(segment.end);
            position.sub(segment.start);
            position.normalize();
            position.scale(Math.abs(offset));
            position.add(segment.start);
        }
    }

    /**
     * 回收金刚
     * @param kit 金刚
     * @param position 将金刚加入缓存池的指定位置
     */
    public void returnKit(Item kit, int position) {
        pool.insertAt(kit, position);
        removeKit(kit);
        // Clearing active makes a later spawn simply reactivate the kit instead of dispatching
        // 20101.
        kit.active = false;
        kit.hint = 0;
    }

    public float getLeadPosition() {
        if (kits.size() > 0) {
            return kits.get(0).distance;
        }
        return 0;
    }

    /**
     * Only open lanes can reach the end, measured by the lead kit.
     */
    public boolean reachedEnd() {
        if (laneData.laneType != TYPE_LOOP) {
            return getLeadPosition() >= laneData.totalLength;
        }
        return false;
    }

    /**
     * Example: totalLength 2000 and alarmLength 250 report true from a lead distance of 1750; loop
     * and drop lanes always report false.
     */
    public boolean nearEnd() {
        if (laneData.laneType != TYPE_LOOP && laneData.laneType != TYPE_DROP) {
            return getLeadPosition() >= laneData.totalLength - alarmLength;
        }
        return false;
    }

    public void removeKit(Item kit) {
        if (kits.contains(kit)) {
            kits.remove(kit);
        }
    }

    /**
     * 交换金刚
     */
    public void swapKits(Item itemA, Item itemB) {
        // Only itemA leaves this lane; itemB stays, and both are passed with event 20103.
        removeKit(itemA);
        EventDispatcher.dispatchEvent(20103, new Item[]{itemA, itemB});
    }

    /**
     * 消除金刚
     */
    public void destroyKit(Item kit) {
        removeKit(kit);
        EventDispatcher.dispatchEvent(20102, kit);
    }

    /**
     * Returns the first segment whose range contains the distance, so a shared boundary belongs to
     * the earlier segment. Distances past the path length, or outside every segment such as
     * negatives, give null.
     */
    public Segment findSegment(float distance) {
        if (distance > laneData.totalLength) {
            return null;
        }
        int size = laneData.segments.size();
        for (int i = 0; i < size; i++) {
            Segment segment = laneData.segments.get(i);
            if (segment.startDistance <= distance && distance <= segment.endDistance) {
                return segment;
            }
        }
        return null;
    }

    /**
     * Hit test against half the width and height of each kit's bounds, skipping kits for which
     * LinkUtils.tryComplete is true; among hits, the smallest squared distance wins.
     */
    public Item findKitAt(float x, float y) {
        Item found = null;
        float bestDist = Float.MAX_VALUE;
        int size = kits.size();
        for (int i = 0; i < size; i++) {
            Item kit = kits.get(i);
            if (LinkUtils.tryComplete(kit)) {
                continue;
            }
            float dx = kit.position.x - x;
            float dy = kit.position.y - y;
            if (Math.abs(dx) < kit.bounds.halfWidth && Math.abs(dy) < kit.bounds.halfHeight) {
                float dist = dx * dx + dy * dy;
                if (dist < bestDist) {
                    found = kit;
                    bestDist = dist;
                }
            }
        }
        return found;
    }
}
