/*
 * Popup showing a kit toy with a claw animation: onShow builds the kit view and stops the claw
 * movie on frame 0, ClawActionListener drives the movie from layout actions, and onUpdate hides
 * the window once the listener sets finished. Release dispatches event 1012 after the base
 * teardown.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;

public class ClawWindow extends CloseableWindow {

    public ClawWindow(int kitToyId) {
        kitId = kitToyId;
        // load file
        loadLayout("bravelin/game.json", "WinClaw", null, actionListener);
    }

    /**
     * Field initializers run before the constructor body, so this is already non-null when the
     * constructor passes it to loadLayout.
     */
    private final ActionCallback actionListener = new ClawActionListener(this);

    @Override
    public void onShow() {
        super.onShow();
        UIElement spKit = cn.bravelin.p2.util.ItemTextHelper.createCollectView(kitId);
        spKit.setY(50);
        getChild("spKit").addChild(spKit);

        UIElement finger = getChild("finger");
        clawMovie = (UIMovieClip) finger.getChild("mc");
        clawMovie.stopAt(0);
    }

    @Override
    public void release() {
        clawMovie = null;
        super.release();
        EventDispatcher.dispatchEvent(1012);
    }

    @Override
    protected void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);

        if (finished) {
            finished = false;
            PopupManager.getInstance().hideWindow(this);
        }
    }

    private int kitId;
    UIMovieClip clawMovie;
    boolean finished;
}
