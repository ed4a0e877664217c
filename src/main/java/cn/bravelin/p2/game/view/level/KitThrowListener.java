/*
 * Listener that LevelLayer.spawnKits attaches to its container after the kits are thrown. Method b
 * plays the throw_toy sound, and method a ends the level through
 * GameLevelState.instance.finishLevel().
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.p2.game.model.GameLevelState;

class KitThrowListener implements org.andengine.entity.modifier.q {

	final LevelLayer owner;

	KitThrowListener(LevelLayer owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> pEntityModifier, org.andengine.entity.c pEntity) {
		GameLevelState.instance.finishLevel();
	}

	@Override
	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> pEntityModifier, org.andengine.entity.c pEntity) {
		SoundManager.getInstance().playSound("bravelin/music/throw_toy.mp3");
	}

}
