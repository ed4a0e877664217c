/*
 * Listener for the 0.3 second step of BombSkillLayer's sequence. Its b callback hides the layer's
 * game_bomb child, adds an explosion particle system and plays the bomb sound. Its a callback sets
 * collected on the layer's skill particle.
 */
package cn.bravelin.p2.game.view.level.skill;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.ui.UIParticleSystem;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

/**
 * BombEffectListener: 炸弹特效动画监听器
 *
 * 播放爆炸粒子与音效，并标记技能已使用。
 */
class BombEffectListener implements q {
	final BombSkillLayer layer;

	BombEffectListener(BombSkillLayer parent) {
		layer = parent;
	}

	@Override
	public void a(i<c> modifier, c item) {
		markBombUsed(modifier, item);
	}

	@Override
	public void b(i<c> modifier, c item) {
		spawnExplosion(modifier, item);
	}

	public void spawnExplosion(i<c> modifier, c item){
		layer.getChild("game_bomb").c(false);
		UIParticleSystem fire = new UIParticleSystem(0f, 0f, "explodeRing", 0f);
		layer.c(fire);
		fire.n(2f);
		// The system was created at 0,0, so these two lines place it at -100 on each axis.
		fire.f(fire.w()-100);
		fire.g(fire.x()-100);
		// Each argument is a separate Math.random() value in [0, 1), so every explosion gets
		// different values.
		fire.a((float)Math.random(), (float)Math.random(), (float)Math.random());
		fire.setEmitting(true);

		SoundManager.getInstance().playSound("bravelin/music/tool_bomb.mp3");
	}

	public void markBombUsed(i<c> modifier, c item) {
		layer.skill.collected = true;
	}

}
