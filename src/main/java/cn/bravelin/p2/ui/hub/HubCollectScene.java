/*
 * Runs the collection hub. It shows completed toys out of all toys, both as text and as the
 * progress sprite's horizontal scale, and redraws both whenever event 1012 arrives. Tapping
 * btnMap, or a key press while no popup window is current, dispatches SHOW_MAP and finishes FTE
 * step 12. Init also tries to start step 7.
 */
package cn.bravelin.p2.ui.hub;

import android.view.KeyEvent;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIScaledSprite;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.fte.FteManager;

import org.andengine.input.touch.TouchEvent;

public class HubCollectScene extends GameWidget {

	public HubCollectScene() {
		loadLayout("bravelin/ui.json", "HubCollect", null);
	}

	@Override
	public void onInit() {
		super.onInit();

		refreshView();
		((PulseHighlight) getChild("btnMap")).clickSound = "bravelin/music/click_collect.mp3";
		bindButton("btnMap");
		// FteManager skips this once step 7 is recorded as finished or cannot trigger.
		FteManager.instance.tryStartStep(FteManager.STEP_7);
		listenEvent(1012);
	}

	@Override
	public void onEvent(int eventType, Object eventObj) {
		super.onEvent(eventType, eventObj);
		if (eventType == 1012) {
			refreshView();
		}
	}
	
	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		super.onTouch(button, event);
		
		if (button.name.equals("btnMap")) {
			openCollect();
		}
	}
	
	private void refreshView() {
		setSelfLabel("txtPercent", gameModel.countCompletedToys() + "/"
				+ gameModel.countToys());
		

		UIScaledSprite progress = (UIScaledSprite) getChild("progress");
		// Scale is completed over total; for example, 3 of 12 toys gives 0.25. The 1f factor
		// forces float division.
		progress.setScaleX(1f * gameModel.countCompletedToys() / (gameModel.countToys()));
	}

	private void openCollect() {
		EventDispatcher.dispatchEvent(EventCodes.SHOW_MAP, null);
		FteManager.instance.finishStep(FteManager.STEP_12);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys act only when no popup window is current, and false is returned in both cases.
		if (PopupManager.getInstance().getCurrentWindow() == null) {
			openCollect();
		}
		return false;
	}
}
