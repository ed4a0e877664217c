/*
 * Relays event 20111 to its BoxView by marking the box as opening and playing its clip once from
 * frame 0; it ignores every other event.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;

class BoxListener implements EventListener {

	final BoxView owner;

	BoxListener(BoxView owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int event, Object data) {
		switch (event) {
		case 20111:
			owner.opening = true;
			owner.opened = false;
			owner.clip.playOnce(0);
			break;
		default:
			break;
		}
	}

}
