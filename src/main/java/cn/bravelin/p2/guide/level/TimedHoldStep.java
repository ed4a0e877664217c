/*
 * Default step, ready on its first update. It locks touch and opens the view, then ignores
 * touch-downs until it has been ready for half a second. The next touch-down unlocks touch, closes
 * the view and advances the chain.
 */
package cn.bravelin.p2.guide.level;

import android.view.MotionEvent;

import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.guide.core.BaseGuideStep;

import org.andengine.input.touch.TouchEvent;

/**
 * Opens the view, then finishes on a touch once a short hold time has passed.
 */
public class TimedHoldStep extends BaseGuideStep {
    private static final float HOLD_SECONDS = 0.5f;
    protected float holdTime = 0f;

    public TimedHoldStep() {
    }

    @Override
    public void init() {
        if (GameLevelState.instance != null) {
            GameLevelState.instance.lockTouch();
        }
    }

    @Override
    public void checkReady(float delta) {
        ready = true;
    }

    @Override
    public void markReady() {
        super.markReady();
        GameLevelState.instance.lockTouch();
        openGuideView();
    }

    @Override
    public void run(float delta) {
        if (ready) {
            // The delta of the ready frame itself counts. At 0.016 seconds per frame, 31 frames
            // give 0.496 and 32 give 0.512, the first total past HOLD_SECONDS.
            holdTime += delta;
        }
    }

    @Override
    public boolean onTouch(TouchEvent event) {
        switch (event.e()) {
            case MotionEvent.ACTION_DOWN:
                if (holdTime >= HOLD_SECONDS) {
                    markDone();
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
        sendCloseEvent();
        super.markDone();
    }

}
