/*
 * Extends HubScene for the map hub. It binds the collect and promote buttons and labels the
 * promote button with the store item chosen by gameModel.pickStoreId, relabelling on event 1003.
 * Init may start FTE steps 6 and 5 and requests daily rewards when they are unclaimed. Collect
 * opens only when the current level id is above zero, finishing step 6 before SHOW_COLLECT is
 * dispatched.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.p2.ui.TextNotifier;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.PromoPayHelper;

import org.andengine.input.touch.TouchEvent;

public class HubMapScene extends HubScene {

	public HubMapScene() {

		loadLayout("bravelin/ui.json", "HubMap", null);
	}

	private EventListener eventListener = new HubMapListener(this);
	
	public int selectedLevel = 0;

	@Override
	public void onInit() {
		super.onInit();


		bindButton("btnCollect");
		bindButton("btnPromote");

		((PulseHighlight) getChild("btnCollect")).clickSound = ("bravelin/music/click_collect.mp3");

		
		// Step 6 is tried only when toy 1001 is in state 44. It runs before step 5, so if both
		// start, step 5 ends up current.
		if( gameModel.getToy(1001).state == 44 ) {
			FteManager.instance.tryStartStep(FteManager.STEP_6);
		}
		refreshView();

		if( FteManager.instance.tryStartStep(FteManager.STEP_5) ) {

		}


		if (!gameModel.isDailyRewardClaimed()) {
			gameModel.requestDailyRewards();
		}
      
		EventDispatcher.addListener(1003, eventListener);

	}

	@Override
	public void onExit() {

		
		EventDispatcher.removeListener(1003,
				eventListener);

		super.onExit();
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		super.onTouch(button, event);

		if (button.name.equals("btnCollect")) {
			if(gameModel.getCurrentLevelId() <= 0 ) {
				TextNotifier.showToast("完成第4关开启收藏");
			}else{
				FteManager.instance.finishStep(FteManager.STEP_6);
				EventDispatcher.dispatchEvent(EventCodes.SHOW_COLLECT, null);
			}
		} else if (button.name.equals("btnPromote")) {
			PromoPayHelper.showPromo(selectedLevel, 0, false);
		}
	}

	final void refreshView() {
		selectedLevel = gameModel.pickStoreId();
		// Set by HubScene.onInit. Showing it here overrides the hidden state HubScene gave it at
		// init.
		if( promoteButton != null ) {
			promoteButton.setVisible(true);
			setLabel("txtName", gameModel.getStoreItemInfo(selectedLevel).name, promoteButton);
		}
	}
}
