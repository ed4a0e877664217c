/*
 * Listener for the final 0.7 second step of BombSkillLayer's sequence. Its a callback queues the
 * layer for removal through PopupManager, and its b callback does nothing.
 */
package cn.bravelin.p2.game.view.level.skill;

import cn.bravelin.p2.ui.PopupManager;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class BombEndListener implements q {
	final BombSkillLayer layer;

	BombEndListener(BombSkillLayer bombSkillLayer) {
		layer = bombSkillLayer;
	}

	@Override
	public void a(i<c> modifier, c item) {
		closeLayer(modifier, item);
	}

	@Override
	public void b(i<c> modifier, c item) {
		ignoreEvent(modifier, item);
	}

	public void ignoreEvent(i<c> modifier, c item){

	}

	public void closeLayer(i<c> modifier, c item){
		// Removal is queued with the manager rather than done inside the modifier callback.
		PopupManager.getInstance().queueRemoval(layer);
	}

}
