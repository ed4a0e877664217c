/*
 * Targets step with five specs of kind 1 and group 11, at indices 0, 2, 3, 4 and 5. It ends when
 * LinkUtils.tryComplete succeeds on any found item.
 */
package cn.bravelin.p2.guide.level;

import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;

/**
 * Targets five items of group 11; done when one of them completes.
 */
public class FiveTargetsStep extends TargetsStep {

    public FiveTargetsStep() {
    }

    @Override
    protected void buildTargets() {
        targets.add(new TargetSpec(this, 1, 11, 0));
        targets.add(new TargetSpec(this, 1, 11, 2));
        targets.add(new TargetSpec(this, 1, 11, 3));
        targets.add(new TargetSpec(this, 1, 11, 4));
        targets.add(new TargetSpec(this, 1, 11, 5));
    }

    @Override
    public void checkDone(float delta) {
        // This runs every frame until done, even before ready, so it may try items while only some
        // targets are found. It stops at the first success.
        int i, j = found.size();
        Item m;
        for (i = 0; i < j; i++) {
            m = found.get(i);
            if (LinkUtils.tryComplete(m)) {
                done = true;
                break;
            }
        }
    }

}
