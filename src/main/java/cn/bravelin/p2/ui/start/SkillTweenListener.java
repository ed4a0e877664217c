package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIParticleSystem;
import cn.bravelin.p2.ui.PopupManager;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class SkillTweenListener
		implements q {

	final WinStartPanel owner;
	final UIElement heartView;
	final UIElement target;

	SkillTweenListener(
			WinStartPanel owner,
			UIElement heart,
			UIElement target ) {
		this.owner = owner;
		this.heartView = heart;
		this.target = target;
	}

	// removes the flying heart and stores the selected powers
	@Override
	public void a(i<c> modifier, c obj) {

		PopupManager.getInstance().queueRemoval(target);

		owner.saveSelection();

	}

	// puts the flying heart on the button decoration and plays its effect
	@Override
	public void b(i<c> modifier, c obj) {
		float[] heartPos = heartView.convertLocalToSceneCoordinates(
				heartView.getBounds().getCenterX(),
				heartView.getBounds().getCenterY());
		target.setPosition(heartPos[0], heartPos[1]);
		target.addChildAt(0, new UIParticleSystem(0, 0, "hearts", 0));
	}

}
