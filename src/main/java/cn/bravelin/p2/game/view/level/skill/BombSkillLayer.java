/*
 * Shows a bomb for one Particle. playBombSequence places it at the particle's start point and runs
 * a sequence: a delay, a Y move from start.y to end.y over duration, a 0.3 second step handled by
 * BombEffectListener, then a 0.7 second step handled by BombEndListener. Updates, and so the
 * sequence, pause while the level state is locked.
 */
package cn.bravelin.p2.game.view.level.skill;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.obj.Particle;

import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.h;
import org.andengine.entity.modifier.y;

public class BombSkillLayer extends UIElement {
	Particle skill;

	public BombSkillLayer(Particle particle) {
		skill = particle;
		loadLayout("bravelin/game.json", "CpBomb", null);
	}

	public void playBombSequence() {
		f(skill.start.x);
		g(skill.start.y);
		a(new al(
				new h(skill.delay),
				new y(skill.duration, skill.start.y, skill.end.y),
				new h(0.3f, new BombEffectListener(this)),
				new h(0.7f, new BombEndListener(this))));
	}

	@Override
	protected void onUpdate(float sec) {
		// While locked, super.onUpdate is skipped, so modifiers do not advance and the sequence
		// resumes where it stopped.
		if (!GameLevelState.instance.flags.locked) {
			super.onUpdate(sec);
		}
	}

	@Override
	public void release() {
		skill = null;
		super.release();
	}
}
