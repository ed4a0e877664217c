/*
 * A window built from the PopReadyGo layout, with ReadyGoCallback attached. It hides itself when a
 * touch is released.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionCallback;

import org.andengine.input.touch.TouchEvent;

public class ReadyGoPopup extends CloseableWindow {
	
	private final ActionCallback readyGoCallback = new ReadyGoCallback(this);

	public ReadyGoPopup() {
		this.loadLayout("bravelin/ui.json", "PopReadyGo", null, readyGoCallback);
	}

	@Override
	public boolean a(org.andengine.input.touch.a touchEvent, float vecX, float vecY) {
		// Only ACTION_UP closes the window. The method returns true for every action, including
		// down and move.
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			PopupManager.getInstance().hideWindow(this);
			break;
		}
		return true;
	}
}
