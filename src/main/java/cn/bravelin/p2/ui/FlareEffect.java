/*
 * A decorative element that, once initialised, starts its mcFlare clip at a random frame and
 * attaches a repeating modifier to its eff_light_0 child. show and hide switch both children
 * together, and release drops the references it holds.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ag;

public class FlareEffect extends UIElement {

	private UIElement lightSprite;
	private UIMovieClip flare;
	private IEntityModifier rotateModifier;

	public FlareEffect() {
		super();
	}

	public void show() {
		lightSprite.setVisible(true);
		flare.setVisible(true);
	}

	public void hide() {
		lightSprite.setVisible(false);
		flare.setVisible(false);
	}

	@Override
	public void onInit() {
		super.onInit();

		flare = (UIMovieClip) this.getChild("mcFlare");
		flare.setScale(1.5f);
		// The start frame is drawn from 0 up to totalFrames minus one, so several flares on screen
		// do not play in step.
		flare.playFrom((int) (Math.random() * flare.totalFrames));

		lightSprite = this.getChild("eff_light_0");
		// LoopEntityModifier repeats the inner modifier; the last two arguments are half the
		// sprite's width and height, which is the sprite's centre point.
		rotateModifier = new LoopEntityModifier(new ag(20, 0, 360,
				lightSprite.getWidth() * 0.5f, lightSprite.getHeight() * 0.5f));
		lightSprite.addModifier(rotateModifier);
	}
	
	@Override
	public void release() {
		// After release the children are gone, so show and hide must not be called again.
		lightSprite = null;
		rotateModifier = null;
		flare = null;
		super.release();
	}
}
