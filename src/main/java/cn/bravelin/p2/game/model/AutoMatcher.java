/*
 * Finds one pair of mergeable items and marks them as a hint through their hint field: 2 on the
 * player's selected item and 1 on others. update waits until elapsed passes delay while fewer than
 * two items are marked, then clears old marks and searches again. With a selection, it looks
 * outward in the selection's lane, then in other lanes. Without one, it scans all lanes in order
 * and stops at the first pair. Items waiting longer than a share of their lane's threshold are
 * left out wherever the threshold is checked.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;

import java.util.List;

/**
 * 自动板块链接
 */
public class AutoMatcher {

    public float time;
    private GameLevelState game;
    private float elapsed = 0;
    private boolean matched = false;
    /**
     * Wait before each new search, in the units of dt. For example, level id 5 gets 0, so with any
     * positive dt a search runs every frame while nothing is marked; level id 6 must pass 1 first.
     */
    public float delay;

    public AutoMatcher(GameLevelState game) {
        this.game = game;
        //前五个关卡，等待时间短些
        if(game.levelInfo.id<=5){
            this.delay = 0;
        }else{
            this.delay = 1f;
        }
    }

    /**
     * 模型更新
     */
    public void update(float dt) {
        // elapsed keeps growing while a pair is shown; only reset, called just before a search,
        // zeroes it.
        elapsed += dt;
        // Two marked items block new searches, so a found hint stays until its items lose their
        // marks or leave the lanes. A failed search leaves nothing marked and retries after the
        // next delay.
        if (elapsed > delay && this.countSelected() < 2) {
            //延时结束，重置标记
            reset();
            tryMatch();
        }
    }

    private void tryMatch() {
        // 手动选择的优先级大于自动匹配的级别
        if (game.selectedKit != null) {
            Item base = game.selectedKit;
            Item partner = findAdjacent(game.getLane(base.lane), base, 1);
            if (partner == null) {
                partner = findPartner(base, 0, 1);
            }
            if (partner != null) {
                markSelected(base);
                markSelected(partner);
                matched = true;
            } else {
                matched = false;
            }
        } else {
            // Level type 52 halves the allowed waiting time. With a lane threshold of 10, items
            // that waited more than 5 are skipped there, and more than 10 elsewhere.
            if (game.levelInfo.levelType == 52) {
                scanMatches(0.5f);
            } else {
                scanMatches(1.0f);
            }
        }
    }

    /**
     * Identity check: only the exact selected object gets 2, so it stands apart from its partner.
     */
    private void markSelected(Item obj) {
        if (game.selectedKit != null && game.selectedKit == obj) {
            obj.hint = 2;
        } else {
            obj.hint = 1;
        }
    }

    /**
     * 遍历游戏中的所有牌道做自动匹配
     */
    private void scanMatches(float thresholdPercent) {
        // - 双 Loop
        List<Lane> lanes = game.lanes;
        // For base k in lane i, the same lane is searched from k+1 and other lanes from i+1 on, so
        // each unordered pair is tried once. The first mergeable pair in lane-then-position order
        // wins.
        final int numLane = lanes.size();
        for (int i = 0; i < numLane; i++) {
            Lane curLane = lanes.get(i);
            final int size = curLane.kits.size();
            for (int k = 0; k < size; k++) {
                Item base = curLane.kits.get(k);
                // 等待中的货源不参加匹配
                if (base.waitTime > curLane.laneData.threshold * thresholdPercent)
                    continue;

                Item partner = findInRow(curLane, base, k + 1, thresholdPercent);
                if (partner == null) {
                    partner = findPartner(base, i + 1, thresholdPercent);
                }

                if (partner != null) {
                    markSelected(base);
                    markSelected(partner);
                    matched = true;
                    return;
                }
            }
        }
    }

    /**
     * Lanes are skipped by comparing laneIndex to the item's lane number, not by list position.
     * Returns the first mergeable item found lane by lane, or null.
     */
    private Item findPartner(Item base, int startLane, float thresholdPercent) {
        final int numLane = game.lanes.size();
        for (int i = startLane; i < numLane; i++) {
            Lane curLane = game.lanes.get(i);
            //排除同一池子的
            if (curLane.laneIndex == base.lane) {
                continue;
            }
            Item partner = findInRow(curLane, base, 0, thresholdPercent);
            if (partner != null)
                return partner;
        }
        return null;
    }

    /**
     * Returns the first item at or after start that has not waited past the scaled threshold, is
     * not base itself and passes LinkUtils.canMerge; returns null if there is none.
     */
    private Item findInRow(Lane curLane, Item base, int start, float thresholdPercent) {
        Item obj;
        final int size = curLane.kits.size();
        for (int m = start; m < size; m++) {
            obj = curLane.kits.get(m);
            if (obj.waitTime > curLane.laneData.threshold * thresholdPercent || obj == base)
                continue;
            if (LinkUtils.canMerge(base, obj)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * 找到货源队列里最近的件，可与头部货源进行拼接
     */
    private Item findAdjacent(Lane curLane, Item base, int offset) {
        // Checks neighbours at growing distance, the one before first, recursing with offset + 1
        // until both ends are covered. For base at index 2 of 5 items, offset 1 checks 1 and 3,
        // then offset 2 checks 0 and 4. Since 2 - 2 <= 0 and 2 + 2 >= 4, it then returns null.
        // Waiting times are not checked here, and a partner found before base is also marked here.
        List<Item> list = curLane.kits;
        int base_idx = list.indexOf(base);
        int index = base_idx - offset;
        Item partner;
        // 找前一个
        if (index >= 0) {
            partner = list.get(index);
            if (LinkUtils.canMerge(base, partner)) {
                markSelected(partner);
                return partner;
            }
        }

        // 找后一个
        index = base_idx + offset;
        int lastIndex = list.size() - 1;
        if (index <= lastIndex) {
            partner = list.get(index);
            if (LinkUtils.canMerge(base, partner)) {
                return partner;
            }
        }

        // 两侧均已查完
        if (base_idx - offset <= 0 && base_idx + offset >= lastIndex) {
            return null;
        } else {
            // 再次迭代
            return findAdjacent(curLane, base, offset + 1);
        }
    }


    /**
     * 可链接的最小单位数量
     */
    public int countSelected() {
        // Counts items with a non-zero hint across all lanes, but only after a successful match;
        // otherwise it returns 0, which lets update search.
        int selects = 0;
        if (matched) {
            List<Lane> lanes = game.lanes;
            final int numLane = lanes.size();
            for (int i = 0; i < numLane; i++) {
                Lane curLane = lanes.get(i);
                final int kitCount = curLane.kits.size();
                for (int j = 0; j < kitCount; j++) {
                    Item kit = curLane.kits.get(j);
                    if (kit.hint != 0) {
                        selects++;
                    }
                }
            }
        }
        return selects;
    }

    /**
     * Hints are cleared only when a match had set them; matched and elapsed are reset every time.
     */
    public void reset() {
        if (matched) {
            List<Lane> lanes = game.lanes;
            final int numLane = lanes.size();
            for (int i = 0; i < numLane; i++) {
                Lane lane = lanes.get(i);
                final int kitCount = lane.kits.size();
                for (int j = 0; j < kitCount; j++) {
                    // 清理单位状态
                    Item obj = lane.kits.get(j);
                    obj.hint = 0;
                }
            }
        }
        matched = false;
        elapsed = 0;
    }

    /**
     * game becomes null, so update must not run afterwards.
     */
    public void release() {
        game = null;
    }

}
