/*
 * Pause popup: btnResume calls unlockTouch on the running GameLevelState, btnEnd calls
 * finishLevel, and the window then hides itself.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.p2.game.model.GameLevelState;

import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;

public class PauseWindow extends DimmedWindow {

	public PauseWindow() {
		HashMap<String, Class<?>> objects = new HashMap<String, Class<?>>();
		objects.put("sp/SpTip", TipText.class);
		loadLayout("bravelin/ui.json", "WinPause", objects);
	}

	@Override
	public void onShow() {
		super.onShow();

		bindButton("btnResume");
		bindButton("btnEnd");

		((TipText) getChild("spTip")).start(7.f, new int[] { 0, 1 });
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		if (button.name.equals("btnResume")) {
			GameLevelState.instance.unlockTouch();
		} else if (button.name.equals("btnEnd")) {
			GameLevelState.instance.finishLevel();
		}
		// Runs for every touch routed here, including bound buttons other than the two named
		// above.
		PopupManager.getInstance().hideWindow(this);
	}
}
