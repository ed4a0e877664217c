package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.obj.Item;

/**
 * Targets two items of group 11; done when one has its first two sequence values set.
 */
public class TwoSlotTargetsStep extends TargetsStep {

    public TwoSlotTargetsStep() {
    }

    @Override
    protected void buildTargets() {
        targets.add(new TargetSpec(this, 1, 11, 0));
        targets.add(new TargetSpec(this, 1, 11, 1));
    }

    /**
     * sequence needs at least two entries. Done when any found item has both first values above 0.
     */
    @Override
    public void checkDone(float delta) {
        int i, j = found.size();
        Item m;
        for (i = 0; i < j; i++) {
            m = found.get(i);
            if (m.sequence[0] > 0 && m.sequence[1] > 0) {
                done = true;
                break;
            }
        }
    }

}
