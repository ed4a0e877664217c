/*
 * Maps hub events onto HubScene. 3001 shows the promote button, 3002 hides it, and 5001 opens a
 * DailyRewardWindow popup. Any other code is ignored.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.ui.DailyRewardWindow;
import cn.bravelin.p2.ui.PopupManager;

class HubSceneListener implements EventListener {

	HubScene scene;
	
	HubSceneListener(HubScene scene) {
		this.scene = scene;
	}
	
	
	@Override
	public void onEvent(int eventType, Object eventObj) {
		switch (eventType) {
		case 3001:
			this.scene.promoteButton.setVisible(true);
			break;
		case 3002:
			this.scene.promoteButton.setVisible(false);
			break;
			
		case 5001:
			PopupManager.getInstance().showPopup(new DailyRewardWindow());
			break;
			
		
		}
	}

}
