/*
 * Callbacks for the heart animation built in WinStartPanel.startLevel: one places the heart
 * overlay at the centre of the start button's decoration and adds a hearts particle system under
 * it, and the other queues the overlay's removal and has the panel save its power choice.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIParticleSystem;
import cn.bravelin.p2.ui.PopupManager;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class HeartTweenListener
		implements q {

	final WinStartPanel owner;
	final UIElement decoration;
	final UIElement flyingHeart;

	HeartTweenListener(
			WinStartPanel owner,
			UIElement decoration,
			UIElement flyingHeart ) {
		this.owner = owner;
		this.decoration = decoration;
		this.flyingHeart = flyingHeart;
	}

	// removes the flying heart and stores the selected powers
	@Override
	public void a(i<c> modifier, c obj) {

		PopupManager.getInstance().queueRemoval(flyingHeart);

		owner.saveSelection();

	}

	// puts the flying heart on the button decoration and plays its effect
	@Override
	public void b(i<c> modifier, c obj) {
		// The bounds centre is converted to scene coordinates because the heart sits in a
		// PopupManager overlay, not under the button.
		float[] heartPos = decoration.convertLocalToSceneCoordinates(
				decoration.getBounds().getCenterX(),
				decoration.getBounds().getCenterY());
		flyingHeart.setPosition(heartPos[0], heartPos[1]);
		flyingHeart.addChildAt(0, new UIParticleSystem(0, 0, "hearts", 0));
	}

}
