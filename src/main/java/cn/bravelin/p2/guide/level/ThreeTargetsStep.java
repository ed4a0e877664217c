/*
 * Targets step for three items of kind 1, at indices 0 to 2, in the group given by the boss
 * formula's unit id. It ends when any found item has its first three sequence values above zero.
 */
package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.model.GameLevelState;

/**
 * Targets three items of the current wave's group.
 */
public class ThreeTargetsStep extends TargetsStep {

    public ThreeTargetsStep() {
    }

    @Override
    protected void buildTargets() {
        // The group is read at construction, so GameLevelState.instance and its spawner must exist
        // when this step is created.
        int group = GameLevelState.instance.spawner.getBossFormula().getUnitId();

        targets.add(new TargetSpec(this, 1, group, 0));
        targets.add(new TargetSpec(this, 1, group, 1));
        targets.add(new TargetSpec(this, 1, group, 2));
    }

    @Override
    public void checkDone(float delta) {
        int i, j = found.size();
        Item m;
        for (i = 0; i < j; i++) {
            m = found.get(i);
            if (m.sequence[0] > 0 && m.sequence[1] > 0 && m.sequence[2] > 0) {
                done = true;
                break;
            }
        }
    }
}
