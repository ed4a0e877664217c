/*
 * Forwards event 20114 to LevelLayer.spawnKits and ignores any other event.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;

class SpawnKitListener implements EventListener {

	final LevelLayer owner;

	SpawnKitListener(LevelLayer owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int event, Object data) {
		switch (event) {
		case 20114:
			owner.spawnKits();
			break;
		default: break;
		}
	}

}
