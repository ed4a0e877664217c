/*
 * Shows the box animation from the CpBox layout. On event 20111 BoxListener starts the clip
 * forward; when it reaches its last frame, onUpdate plays it in reverse back to frame 0. The
 * opening and opened flags mark those two phases.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;

public class BoxView extends UIElement {

	private EventListener listener;

	UIMovieClip clip;
	boolean      opening, opened;

	public BoxView() {
		listener = new BoxListener(this);
		loadLayout("bravelin/game.json", "CpBox", null);
	}

	@Override
	public void onInit() {
		super.onInit();

		clip = (UIMovieClip)getChild("mc");
		clip.stopAt(0);

		// The listener registered here is removed in release, so a released box stops reacting to
		// 20111.
		EventDispatcher.addListener(20111, listener);
	}

	@Override
	public void release() {
		EventDispatcher.removeListener(20111, listener);
		clip = null;

		super.release();
	}

	@Override
	protected void onUpdate(float dt) {
		if (opening && clip.currentFrame == clip.totalFrames - 1) {
			opening = false;
			opened = true;

			clip.playReverseOnce(clip.totalFrames - 1);
		}

		// opened is cleared once the reversed clip is back at frame 0, which ends the
		// open-and-close cycle.
		if (opened && clip.currentFrame == 0)
			opened = false;

		super.onUpdate(dt);
	}

}
