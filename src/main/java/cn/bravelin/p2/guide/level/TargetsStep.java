/*
 * Finds game items that match a fixed list of specs, then dims the screen around them and lets
 * touches through only on those items. checkReady collects matches each frame until every spec has
 * one. markReady locks touch, forces input and writes the item positions into the vo for the view.
 * The subclass's checkDone then ends the step.
 */
package cn.bravelin.p2.guide.level;

import android.view.MotionEvent;

import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.p2.guide.core.ArrowType;
import cn.bravelin.p2.guide.core.BaseGuideStep;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Highlights target items.
 * Subclasses define the targets and when the step is done.
 */
public abstract class TargetsStep extends BaseGuideStep {
    protected ArrayList<TargetSpec> targets = new ArrayList<>();
    protected ArrayList<Item> found = new ArrayList<>();

    public TargetsStep() {
        // This runs from the constructor, before the subclass constructor body, so buildTargets
        // may use only state that exists at that time. targets is already set by its initializer.
        buildTargets();
    }

    protected abstract void buildTargets();

    @Override
    public void checkReady(float delta) {
        // Get matching items.
        ArrayList<Lane> lanes = GameLevelState.instance.lanes;
        TargetSpec spec;
        Item item;
        int i, j = targets.size();
        for (i = 0; i < j; i++) {
            spec = targets.get(i);
            item = LinkUtils.findMatch(lanes, spec.kind, spec.group, spec.index);
            // Matches build up across frames and duplicates are skipped. If two specs match the
            // same item, found stays short and the step never turns ready.
            if (item != null && found.indexOf(item) == -1) {
                found.add(item);
            }
        }

        // Require all targets.
        if (found.size() == targets.size()) {
            ready = true;
        }
    }

    @Override
    public void markReady() {
        super.markReady();
        GameLevelState.instance.lockTouch();
        GameLevelState.instance.flags.forceInput = true;

        // Make array of points.
        int i, j = found.size();
        Item item;
        // Three floats per item: x, y and 50. For three items that is nine values, all filled
        // before openGuideView reads the vo.
        vo.ptAndRadius = new float[j * 3];
        for (i = 0; i < j; i++) {
            item = found.get(i);
            vo.ptAndRadius[i * 3 + 0] = item.position.x;
            vo.ptAndRadius[i * 3 + 1] = item.position.y;
            vo.ptAndRadius[i * 3 + 2] = 50;
        }
        vo.arrowType = ArrowType.FINGER;

        openGuideView();
    }

    @Override
    public void run(float delta) {
        // do nothing
    }

    @Override
    public boolean onTouch(TouchEvent event) {
        GameLevelState game = GameLevelState.instance;
        switch (event.e()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch-down on one of the found items is passed to the game; other actions
                // and touches elsewhere are swallowed.
                Item item = game.findKitAt(event.b(), event.c());
                if (item != null && found.indexOf(item) > -1) {
                    // Pass the touch on only when it is on a target.
                    game.onTouch(event);
                }
                break;
        }
        // Trap all touches.
        return true;
    }

    @Override
    public void checkDone(float delta) {
        // Done on touch.
    }

    @Override
    public void markDone() {
        GameLevelState.instance.unlockTouch();
        GameLevelState.instance.flags.forceInput = false;
        sendCloseEvent();
        super.markDone();
    }

    @Override
    public void release() {
        targets.clear();
        targets = null;
        found.clear();
        found = null;
        super.release();
    }

}
