/*
 * Plays the kit completion effect clip from CpKitCompleteEffect once. It sets complete when the
 * clip reaches its last frame, so an owner can poll complete to learn the effect is done.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;

public class KitCompleteView extends UIElement {

	public boolean         complete;

	private UIMovieClip    clip;

	public KitCompleteView() {
		loadLayout("bravelin/game.json", "CpKitCompleteEffect");
	}

	@Override
	public void onInit() {
		super.onInit();

		clip = (UIMovieClip)getChild("mc");
		clip.playOnce(0);
	}

	@Override
	public void release() {
		clip = null;
		
		super.release();
	}

	@Override
	protected void onUpdate(float dt) {
		// Nothing here resets complete, so it stays true after the first time the last frame is
		// reached.
		if (clip.currentFrame == clip.totalFrames - 1)
			complete = true;

		super.onUpdate(dt);
	}

}
