package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.ui.DisplayObject;
import cn.bravelin.engine.ui.MovieClip;

public class ClawWindow extends CloseableWindow {

    public ClawWindow(int kitToyId) {
        kitId = kitToyId;
        // load file
        loadWindow("bravelin/game.json", "WinClaw", null, actionListener);
    }

    private final ActionCallback actionListener = new ClawActionListener(this);

    @Override
    public void onShow() {
        super.onShow();
        DisplayObject spKit = cn.bravelin.p2.util.ItemTextHelper.createCollectView(kitId);
        spKit.setY(50);
        getChild("spKit").addChild(spKit);

        DisplayObject finger = getChild("finger");
        clawMovie = (MovieClip) finger.getChild("mc");
        clawMovie.stopAt(0);
    }

    @Override
    public void release() {
        clawMovie = null;
        super.release();
        EventDispatcher.dispatchEvent(1012);
    }

    @Override
    protected void update(float deltaTime) {
        super.update(deltaTime);

        if (finished) {
            finished = false;
            PopupManager.getInstance().hideWindow(this);
        }
    }

    private int kitId;
    MovieClip clawMovie;
    boolean finished;
}
