package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.Widget;
import cn.bravelin.p2.game.model.GameLevelState;

import java.util.HashMap;

public class PauseWindow extends DimmedWindow {

	public PauseWindow() {
		HashMap<String, Class<?>> objects = new HashMap<String, Class<?>>();
		objects.put("sp/SpTip", TipText.class);
		loadWindow("bravelin/ui.json", "WinPause", objects);
	}

	@Override
	public void onShow() {
		super.onShow();

		bindButton("btnResume");
		bindButton("btnEnd");

		((TipText) getChild("spTip")).start(7.f, new int[] { 0, 1 });
	}

	@Override
	public void onTouch(Widget button, org.andengine.input.touch.a localPos) {
		if (button.name.equals("btnResume")) {
			GameLevelState.instance.unlockTouch();
		} else if (button.name.equals("btnEnd")) {
			GameLevelState.instance.finishLevel();
		}
		PopupManager.getInstance().hideWindow(this);
	}
}
