/*
 * Listener for the score popups built in EndsLayer. Method a queues the popup entity it receives
 * for removal through PopupManager, and method b does nothing.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.p2.ui.PopupManager;

class PopupListener implements org.andengine.entity.modifier.q {

	final EndsLayer owner;

	PopupListener(EndsLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> pEntityModifier, org.andengine.entity.c pEntity) {
		PopupManager.getInstance().queueRemoval(pEntity);
	}

	@Override
	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> pEntityModifier, org.andengine.entity.c pEntity) {
		
	}

}
