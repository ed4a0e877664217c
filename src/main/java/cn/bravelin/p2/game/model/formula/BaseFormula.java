/*
 * Schedules special item spawns from a formula's parameters. init runs from a subclass after it
 * sets count, paramIndex and conditions. It fills spawnQueue with thresholds and randomOrder with
 * shuffled indices. tryTrigger then checks a lane whose value passes the conditions. Once the
 * front threshold is reached, it pops one threshold and one index and hands the index to
 * createObj. By formula type, the threshold is measured against elapsed time, the rules'
 * dispensedCount or the score.
 */
package cn.bravelin.p2.game.model.formula;

import cn.bravelin.engine.utils.CollectionUtil;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.LevelRules;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.model.vo.OFormula;

import java.util.ArrayList;
import java.util.Collections;

public class BaseFormula {
    protected OFormula formula;
    protected ArrayList<Integer> params;
    /**
     * Thresholds still to pass, consumed from the front.
     */
    protected ArrayList<Integer> spawnQueue;

    protected float elapsed;
    protected ArrayList<Integer> conditions;

    protected int paramIndex;
    protected int count;
    
    protected ArrayList<Integer> randomOrder;
    
    protected LevelRules rules;
    
    

    public ArrayList<Integer> getRandomOrder() {
		return randomOrder;
	}

	public void setRandomOrder(ArrayList<Integer> randomOrder) {
		this.randomOrder = randomOrder;
	}

	public BaseFormula(OFormula formula, LevelRules rules) {
        this.formula = formula;
        params = formula.params;
        this.rules = rules;
    }

    protected void init() {
        elapsed = 0;
       
        // count must be set before this runs, since the random order and the fill methods depend
        // on it.
        randomOrder = CollectionUtil.createRange(count);
        Collections.shuffle(randomOrder);
        spawnQueue = new ArrayList<Integer>();
        switch (formula.type) {
            case 81://随机间隔多个
                fillRandom();
                break;
            case 82:
                fillRandom();
                break;
            case 83:
                fillFixed();
                break;
            case 84:
                fillFixed();
                break;
            case 86:
                fillFixed();
                break;
            case 85:
                fillConst();
                break;
            default:
                break;
        }
    }

    private void fillRandom() {
        // Draws count - 1 values from 0 to upper - 1 and adds upper itself, so for a positive
        // upper the last spawn lands at upper; e.g. count 2, upper 30 and a draw of 12 give [12,
        // 30].
        int upper = params.get(paramIndex);
        for (int i = 0; i < count - 1; i++) {
            spawnQueue.add((int) (upper * Math.random()));
        }
        spawnQueue.add(upper);
        CollectionUtil.sortAscending(spawnQueue);
    }

    private void fillFixed() {
        // Copies up to count parameters starting at paramIndex, fewer if params runs out.
        int len = Math.min(params.size(), paramIndex + count);
        for (int i = paramIndex; i < len; i++) {
            spawnQueue.add(params.get(i));
        }
    }

    private void fillConst() {
        // All count thresholds are equal, so once the first is reached each later call can trigger
        // as well.
        int gap = params.get(paramIndex);
        for (int i = 0; i < count; i++) {
            spawnQueue.add(gap);
        }
    }

    public void update(float dt) {
        elapsed += dt;
    }

    protected boolean canTrigger() {
        if (spawnQueue.size() > 0) {
            switch (formula.type) {
                case 81:

                case 83:
                    if (elapsed >= spawnQueue.get(0)) {
                        return true;
                    }
                    break;

                case 82:

                case 84:
                    if (rules.dispensedCount >= spawnQueue.get(0)) {
                        return true;
                    }
                    break;
                case 85:
                case 86:
                    if (GameLevelState.instance.scoreCounter.score >= spawnQueue.get(0)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

	public ArrayList<Integer> getSpawnQueue() {
		return spawnQueue;
	}

	public Item tryTrigger(int laneValue) {
        if (matchesCondition(laneValue)) {
            if (canTrigger()) {
                // The threshold and the index are removed together, one pair per spawn.
                spawnQueue.remove(0);
                return createObj(randomOrder.remove(0));
            }
        }
        return null;
    }

    private boolean matchesCondition(int laneValue) {
        // A first condition of -1 accepts any lane value.
        if (conditions.get(0) != -1) {
            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                if (conditions.get(i) == laneValue) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns null here; subclasses build the item.
     */
    protected Item createObj(int index){
        return null;
    }

    /**
     * 将要删除的关卡实体对象方便回收
     */
    public void release() {
        formula = null;
        params = null;
        spawnQueue = null;
        randomOrder = null;
        rules = null;
        conditions = null;
    }
}
