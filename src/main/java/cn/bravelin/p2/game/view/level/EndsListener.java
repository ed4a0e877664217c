/*
 * Forwards dispatcher events to EndsLayer. Event 20106 casts its data to a Particle for showSkill,
 * and event 20112 casts it to a Trigger for spawnScorePopup; other events are ignored.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.obj.Particle;
import cn.bravelin.p2.game.obj.Trigger;

class EndsListener implements EventListener {

	final EndsLayer owner;

	EndsListener(EndsLayer owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int event, Object data) {
		switch (event) {
		case 20106:
			owner.showSkill((Particle)data);
			break;
		case 20112:
			owner.spawnScorePopup((Trigger)data);
			break;
		default:
			break;
		}
	}

}
