/*
 * Forwards every event it receives, whatever the code, to HubMapScene.refreshView. HubMapScene
 * registers it for event 1003.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventListener;

class HubMapListener implements EventListener {
	
	HubMapScene scene;

	HubMapListener( HubMapScene scene ) {
		this.scene = scene;
	}
	
	@Override
	public void onEvent( int eventType, Object eventObj ) {
		scene.refreshView();
	}
}
