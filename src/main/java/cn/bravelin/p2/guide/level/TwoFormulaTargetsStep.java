package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.formula.SingleSpawnFormula;

/**
 * Targets two items from the group of the first formula.
 */
public class TwoFormulaTargetsStep extends TargetsStep {

    public TwoFormulaTargetsStep() {
    }

    /**
     * The first formula must be a SingleSpawnFormula, or the cast throws ClassCastException while
     * the step is being constructed.
     */
    @Override
    protected void buildTargets() {
        // Group of the first formula.
        int group = ((SingleSpawnFormula) GameLevelState.instance.spawner.getToolFormula().getFormulas().get(0)).getUnitId();

        targets.add(new TargetSpec(this, 2, group, 0));
        targets.add(new TargetSpec(this, 2, group, 1));
    }

    /**
     * Stops at the first hidden item found.
     */
    @Override
    public void checkDone(float delta) {
        int i, j = found.size();
        for (i = 0; i < j; i++) {
            if (found.get(i).hidden) {
                // At least one target is hidden, we are done.
                done = true;
                break;
            }
        }
    }

}
