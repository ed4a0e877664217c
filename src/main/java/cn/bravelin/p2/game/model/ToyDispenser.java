/*
 * Supplies one lane with items, one per takeNext call, from four sources in order: items pending
 * in pendingToys, a boss item, a tool item, and a ready batch that refillReady builds when it runs
 * empty. A batch has one slot per toy id and kit index pair, scaled by the difficulty value. Each
 * slot takes a frozen item from the special queue with probability specialChance, or else the next
 * normal item, and the batch is then shuffled unless shuffleEnabled is false. setup must run
 * before other calls; reset drops every reference, so setup is needed again before reuse.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OKeyPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * 货源控制
 */
public class ToyDispenser {

    // 数据引用
    private Lane lane;
    private LevelRules levelRules;
    private OKeyPoint keyPoint;

    // -Buffer
    private LinkedList<Item> pendingToys;

    private ArrayList<Integer> toyIds;
    private ArrayList<Integer> colorIds;
    private ArrayList<Integer> kitIndexes;

    // -随机
    private float specialChance;
    private LinkedList<Item> normalQueue;               // 池子-常规
    private LinkedList<Item> specialQueue;              // 池子-幸运
    private ArrayList<Item> readyQueue;                 // 储备池
    public boolean shuffleEnabled = true;               // 是否开启货源打乱

    /**
     * Recomputed at each refillReady and read by fillNormalQueue, which must therefore run after
     * them.
     */
    private int slotsPerRound;
    private int batchSize;
    private int toyCount;

    /**
     * 货源控制 - 初始化
     *
     * @param laneRef       所属牌道
     * @param levelRulesRef 规则引擎
     * @param luckyChance   幸运值（万分比）
     */
    public void setup(Lane laneRef, LevelRules levelRulesRef, int luckyChance) {
        this.lane = laneRef;
        this.levelRules = levelRulesRef;
        // 幸运值
        this.specialChance = luckyChance * 0.0001f;
        this.keyPoint = this.lane.keyPoint;

        this.pendingToys = new LinkedList<Item>();
        this.colorIds = DataCenter.instance.getColorIds(0);
        this.toyCount = this.colorIds.size();
        this.toyIds = this.keyPoint.toyIds;
        this.kitIndexes = this.keyPoint.kitIndexes;

        // 货源池
        this.normalQueue = new LinkedList<Item>();
        this.specialQueue = new LinkedList<Item>();
        this.readyQueue = new ArrayList<Item>();
    }

    public void reset() {
        this.lane = null;
        this.levelRules = null;
        this.keyPoint = null;
        this.pendingToys.clear();
        this.pendingToys = null;
        this.toyIds = null;
        this.colorIds = null;
        this.kitIndexes = null;
        this.normalQueue.clear();
        this.normalQueue = null;
        this.specialQueue.clear();
        this.specialQueue = null;
        this.readyQueue.clear();
        this.readyQueue = null;
    }

    // 将（额外）货源预置保存
    public void prependAll(ArrayList<Item> items) {
        // Items go ahead of everything already pending, in their own order: pending [c] plus [a,
        // b] becomes [a, b, c].
        this.pendingToys.addAll(0, items);
    }

    public void insertAt(Item obj, int atIndex) {
        // atIndex must lie between 0 and the pending size, or LinkedList throws
        // IndexOutOfBoundsException.
        this.pendingToys.add(atIndex, obj);
    }

    // 从货源池取出一个，没有则从“库存”中创建一个 >>> 输送带
    public Item takeNext() {
        Item obj = null;
        // Pending items win over every generated source, and only they get waitTime reset here;
        // generated items are returned without touching it.
        if (false == this.pendingToys.isEmpty()) {
            obj = this.pendingToys.removeFirst();
            // 货物到达输送带，计时消除
            obj.waitTime = 0;
        } else {
            // Boss is tried before tool. A non-null item from either is counted and returned at
            // once; null from tryTrigger or createObj falls through to the next source.
            if (null != this.levelRules.getBossFormula()) {
                // Boss
                obj = this.levelRules.getBossFormula().tryTrigger(this.lane.keyPoint.value);
                if (obj != null) {
                    this.levelRules.dispensedCount++;
                    return obj;
                }
            }
            if (null != this.levelRules.getToolFormula()) {
                // 助手
                obj = this.levelRules.getToolFormula().createObj(this.lane.keyPoint.value);
                if (obj != null) {
                    this.levelRules.dispensedCount++;
                    return obj;
                }
            }

            // A batch is built only when the ready list is empty and the lane has toy ids; with no
            // toy ids, the method returns null.
            if (this.readyQueue.isEmpty() && this.toyIds.size() > 0) {
                // 备货
                refillReady();
            }
            if (false == this.readyQueue.isEmpty()) {
                obj = this.readyQueue.remove(0);
                // Only non-null items raise dispensedCount.
                if (null != obj) {
                    this.levelRules.dispensedCount++;
                }
            }
        }
        return obj;
    }

    public void refillReady() {
        // For example, 3 toy ids and 2 kit indexes give 6 slots per round. A difficulty value of
        // 1.5 gives a batch of ceil(9.0) = 9, so the normal queue is topped up when it holds fewer
        // than 9.
        this.slotsPerRound = (this.toyIds.size() * this.kitIndexes.size());
        this.batchSize = (int) Math.ceil(this.toyIds.size() * this.kitIndexes.size() * this.levelRules.difficultyFormula.value);

        // 计算常规 + 幸运
        if (this.normalQueue.size() < this.batchSize) {
            fillNormalQueue();
        }
        Item obj;
        for (int i = 0; i < this.batchSize; i++) {
            // Each slot draws independently. With specialChance 0.025, about 1 slot in 40 takes a
            // frozen special item, and the special queue is refilled with a full set when it runs
            // dry; otherwise the next normal item is taken.
            if (this.specialChance > 0.0001f && Math.random() < this.specialChance) {
                // 幸运模式， 动态填充
                if (this.specialQueue.isEmpty()) {
                    fillSpecialQueue();
                }
                obj = this.specialQueue.poll();
                this.readyQueue.add(obj);
            } else {
                // 常规模式
                obj = this.normalQueue.poll();
                this.readyQueue.add(obj);
            }
        }
        // 货源顺序打乱
        if (shuffleEnabled && this.readyQueue.size() > 0) {
            // With shuffleEnabled false, ready items stay in pull order, with special items
            // wherever their slots fell.
            Collections.shuffle(this.readyQueue);
        }
    }


    /**
     * Builds one frozen item for each toy id and kit index pair, with group set to its tier; 3 toy
     * ids and 2 kit indexes add 6 items.
     */
    private void fillSpecialQueue() {
        Item obj;
        OInfoToy toyInfo;
        int toyId;
        int numOfToy = toyIds.size();
        for (int i = 0; i < numOfToy; i++) {
            toyId = toyIds.get(i);
            toyInfo = DataCenter.instance.getToyInfo(toyId);
            int numKit = kitIndexes.size();
            for (int k = 0; k < numKit; k++) {
                // 每一种组装套件
                obj = LinkUtils.createPiece(toyInfo.toyModel, colorIds, toyId, toyCount, kitIndexes.get(k));
                obj.frozen = true;                  // 冰冻状态
                obj.group = obj.tier;
                this.specialQueue.offer(obj);
            }
        }
    }

    private void fillNormalQueue() {
        // Stops when there are no slots. The division below is in double, so a zero round size
        // would give Infinity and a round count of Integer.MAX_VALUE.
        if (0 == this.slotsPerRound) return;

        // 计算
        int numOfRound = (int) Math.ceil((this.batchSize - this.normalQueue.size()) * 1.0 / this.slotsPerRound);

        Item obj;
        OInfoToy toyInfo;
        int toyId;
        // Only whole rounds are added. With a batch of 9, 2 items queued and 6 slots per round,
        // ceil(7 / 6) = 2 rounds add 12 items, leaving 14.
        for (int i = 0; i < numOfRound; i++) {
            int numToy = toyIds.size();
            for (int j = 0; j < numToy; j++) {
                toyId = toyIds.get(j);
                toyInfo = DataCenter.instance.getToyInfo(toyId);

                int numKit = kitIndexes.size();
                for (int k = 0; k < numKit; k++) {
                    // 每一种组装套件
                    obj = LinkUtils.createPiece(toyInfo.toyModel, colorIds, toyId, toyCount, kitIndexes.get(k));
                    normalQueue.offer(obj);
                }
            }
        }
    }


}
