/*
 * Shows the ready-go layout and plays its sound when shown, then adds up frame time; once more
 * than two seconds have passed it starts the level state and queues its own removal.
 */
package cn.bravelin.p2.ui.pop;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.ui.PopupManager;

public class ReadyGoPopup
		extends UIElement {

	/**
	 * Seconds of update time since creation, summed from the onUpdate deltas.
	 */
	private float elapsed = 0;

	public ReadyGoPopup() {
		loadLayout("bravelin/ui.json", "PopReadyGo", null);
	}

	@Override
	public void onShow() {
		super.onShow();
		SoundManager.getInstance().playSound(
				"bravelin/music/ready_go.mp3");
	}

	@Override
	protected void onUpdate(float delta) {
		super.onUpdate(delta);
		elapsed += delta;
		// after two seconds the game starts and the popup goes away
		if (elapsed > 2) {
			GameLevelState.instance.start();
			PopupManager.getInstance().queueRemoval(this);
		}
	}

}
