/*
 * Animates a finger that follows a TargetFollower model. Each update maps model.state to a clip
 * action and moves the view to currentPos plus the model's offset. States 2 and 5 play the clip
 * once forward and once in reverse, advancing the model to state 3 or 6 when the end frame is
 * reached. Reaching 6 dispatches event 20111, which starts BoxView's opening animation.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;
import cn.bravelin.p2.game.model.TargetFollower;

public class FingerView extends UIElement {

	private TargetFollower model;

	private UIMovieClip    clip;

	private boolean        started;
	private boolean        finished;

	public FingerView(TargetFollower model) {
		this.model = model;

		loadLayout("bravelin/game.json", "CpFinger", null);
	}

	@Override
	public void onInit() {
		super.onInit();

		clip = (UIMovieClip)getChild("mc");

		clip.stopAt(0);

		// Running updateFinger once here sets the clip and position before the first frame update.
		updateFinger(0);
	}

	@Override
	public void release() {
		model = null;
		clip  = null;
		super.release();
	}

	@Override
	protected void onUpdate(float dt) {
		updateFinger(dt);

		super.onUpdate(dt);
	}

	// 按模型状态切换手指动画, 并跟随模型位置
	private void updateFinger(float dt) {
		switch (model.state) {
		case 1:
			clip.stopAt(0);
			break;
		case 2:
			// started makes playOnce fire only on the first update in state 2 instead of
			// restarting every frame; it is cleared at the last frame.
			if (!started) {
				started = true;
				clip.playOnce(0);
			}

			if (clip.currentFrame == clip.totalFrames - 1) {
				started = false;
				model.state = 3;
			}
			break;
		case 3:
		case 4:
			clip.stopAt(clip.totalFrames - 1);
			break;
		case 5:
			// finished plays the same role for the reverse playback in state 5.
			if (!finished) {
				finished = true;
				
				clip.playReverseOnce(clip.totalFrames - 1);
			}
			
			if (clip.currentFrame == 0) {
				finished = false;
				model.state = 6;
				EventDispatcher.dispatchEvent(20111, null);
			}
			break;
		case 6:
		case 7:
			clip.stopAt(0);
			break;
		}
		
		f(model.currentPos.x + model.offsetX);
		g(model.currentPos.y + model.offsetY);
	}

}
