/*
 * Popup with a 0.1-alpha background that polls GameLevelState every frame and, once its ready flag
 * is set, hides itself and adds a ReadyGoPopup overlay.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.ui.pop.ReadyGoPopup;

public class TimedPopWindow extends CloseableWindow {

	public TimedPopWindow() {
		background.setAlpha(0.1f);
	}

	@Override
	protected void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);
		if (GameLevelState.instance.flags.ready) {
			PopupManager.getInstance().hideWindow(this);
			PopupManager.getInstance().addOverlay(new ReadyGoPopup());
		}
	}

}
