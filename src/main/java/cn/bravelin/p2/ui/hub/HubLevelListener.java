/*
 * Turns dispatched level events into actions on HubLevelScene and its pending skill request. 1003
 * casts a pending skill 3000 and refreshes the counts. 1004 ends the level when 3000 was pending.
 * 20121 requests skill 3000. 20201 casts any other pending skill. Each resolved path resets
 * pendingSkillId to -1.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.model.GameLevelState;

class HubLevelListener implements EventListener {
	
	HubLevelScene scene;

	HubLevelListener( HubLevelScene scene ) {
		this.scene = scene;
	}
	
	@Override
	public void onEvent( int eventType, Object eventObj ) {
		
		switch ( eventType ) {
		case 1003:
			if (scene.pendingSkillId == 3000) {
				// requestSkill locked touch, so it is unlocked before the cast.
				GameLevelState.instance.unlockTouch();
				scene.castSkill(scene.pendingSkillId);
				scene.pendingSkillId = -1;
			}
			scene.refreshSkills();
			break;
		case 1004:
			if (scene.pendingSkillId == 3000) {
				GameLevelState.instance.finishLevel();
				scene.pendingSkillId = -1;
			}
			break;
		case 20121:
			scene.requestSkill(3000);
			break;
		case 20201:
			if (scene.pendingSkillId > -1 && scene.pendingSkillId != 3000) {
				GameLevelState.instance.unlockTouch();
				scene.castSkill(scene.pendingSkillId);
				scene.pendingSkillId = -1;
			}
			break;
		
		}
	}
	
}
