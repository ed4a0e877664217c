/*
 * Becomes ready only when event 20104 arrives through EventDispatcher, then locks touch and opens
 * the view. The next touch-down closes the view and advances the chain.
 */
package cn.bravelin.p2.guide.level;

import android.view.MotionEvent;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.guide.core.BaseGuideStep;

import org.andengine.input.touch.TouchEvent;

/**
 * Waits for event 20104, then opens the view; a touch finishes it.
 */
public class EventWaitStep extends BaseGuideStep {
    private EventListener listener = new OwnerEventListener(this);

    public EventWaitStep() {
    }

    @Override
    public void init() {
        // The listener is registered on attach, so the event only counts while this step is
        // current; release removes it.
        EventDispatcher.addListener(20104, listener);
    }

    @Override
    public void markReady() {
        super.markReady();
        GameLevelState.instance.lockTouch();
        openGuideView();
    }

    @Override
    public boolean onTouch(TouchEvent event) {
        switch (event.e()) {
            case MotionEvent.ACTION_DOWN:
                // Eat the touch.
                markDone();
                break;
        }
        // ignore other touches
        return true;
    }

    @Override
    public void markDone() {
        // Touch is unlocked and the view closed before super.markDone, because that call releases
        // this step.
        GameLevelState.instance.unlockTouch();
        sendCloseEvent();
        super.markDone();
    }

    @Override
    public void release() {
        EventDispatcher.removeListener(20104, listener);
        super.release();
    }

}
