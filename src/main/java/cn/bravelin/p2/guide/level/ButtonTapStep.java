package cn.bravelin.p2.guide.level;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.guide.core.BaseGuideStep;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.hub.HubLevelScene;

import org.andengine.input.touch.TouchEvent;

/**
 * Opens a view that points to a Hub button.
 * This step is only ready if the scene + button can be found.
 */
public class ButtonTapStep extends BaseGuideStep {
    PulseHighlight button;
    ButtonClickListener listener;

    public ButtonTapStep() {
    }

    /**
     * Locks touch at attach only if a level exists; markReady and markDone assume one does.
     */
    @Override
    public void init() {
        if (GameLevelState.instance != null) {
            GameLevelState.instance.lockTouch();
        }
    }

    /**
     * Polled each frame until the current popup is a HubLevelScene with a skill button. The
     * listener is added here, so the tap can end the step as soon as it is ready.
     */
    @Override
    public void checkReady(float delta) {
        UIElement popup = PopupManager.getInstance().getCurrentPopup();
        HubLevelScene hub = popup instanceof HubLevelScene ? (HubLevelScene) popup : null;
        if (hub != null) {
            button = hub.getSkillButton();
            if (button != null) {
                // Listen for touch first.
                button.addListener(listener = new ButtonClickListener(this));
                ready = true;
            }
        }
    }

    @Override
    public void markReady() {
        super.markReady();
        GameLevelState.instance.lockTouch();
        openGuideView();
    }

    @Override
    public void run(float delta) {
        // Do nothing, wait for touch.
    }

    /**
     * button is set by now, because the view opens only from markReady, after the button was
     * found.
     */
    @Override
    public boolean onTouch(TouchEvent event) {
        // Block all touches except on the target button.
        if (!button.contains(event.b(), event.c())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void checkDone(float delta) {
        // Done on touch.
    }

    /**
     * Unlock and close before super.markDone, which releases this step.
     */
    @Override
    public void markDone() {
        GameLevelState.instance.unlockTouch();
        sendCloseEvent();
        super.markDone();
    }

    @Override
    public void release() {
        if (button != null) {
            button.removeListener(listener);
        }
        super.release();
    }

}
