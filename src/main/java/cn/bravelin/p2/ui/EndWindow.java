/*
 * Shows a GameResult at the end of a level: onShow caches the score label and progress bar, draws
 * the result and subscribes EndEventListener to events 1007 and 1004. On a win, refreshResult
 * starts a count-up of the score, and ScoreTweenListener sets and clears the scoring flag around
 * it. Each frame, onUpdate places the displayed score in one of three threshold bands to tint and
 * scale the bar, and it plays tick sounds while scoring. The retry and continue buttons dispatch
 * SHOW_START or SHOW_RESULT with the result and do not close the window themselves.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.modifier.CountModifier;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIScaledSprite;
import cn.bravelin.p2.model.vo2.GameResult;

import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;

public class EndWindow extends DimmedWindow {
	GameResult result;

	public EndWindow(GameResult result) {
		this.result = result;

		HashMap<String, Class<?>> objects = new HashMap<String, Class<?>>();
		objects.put("sp/SpIconQuality2", StateIconWidget.class);
		objects.put("sp/SpTip", TipText.class);
		objects.put("sp/SpShare", ShareBox.class);

		loadLayout("bravelin/ui.json", "WinEnd", objects);
	}

	@Override
	public void onShow() {
		super.onShow();

		scoreText = (UILabel) getChild("txtScore");
		progressBar = (UIScaledSprite) getChild("progressBar");

		((TipText) getChild("spTip")).start(7.f, new int[] { 2, 1 });

		SoundManager.getInstance().stopMusic();

		refreshResult();

		// bind buttons
		bindButton("btnRetry");
		bindButton("btnContinue");

		// Registered after the first refreshResult; event 1007 reruns it through EndEventListener.
		EventDispatcher.addListener(1007, eventListener);
		EventDispatcher.addListener(1004, eventListener);
	}

	@Override
	public void release() {
		EventDispatcher.removeListener(1007, eventListener);
		EventDispatcher.removeListener(1004, eventListener);
		SoundManager.getInstance().unloadSound("bravelin/music/game_win.mp3");
		SoundManager.getInstance().unloadSound("bravelin/music/game_failed.mp3");
		SoundManager.getInstance().unloadSound("bravelin/music/score.mp3");
		// Listeners are removed before fields are nulled, so no event reaches EndEventListener
		// after result is cleared.
		result = null;
		scoreText = null;
		progressBar = null;
		super.release();
	}

	private EventListener eventListener = new EndEventListener(this);
	private UILabel scoreText;
	private UIScaledSprite progressBar;
	private int lastColor = 0;
	boolean scoring = false;
	private float scoreTick = SCORE_TICK_STEP;
	private final static float SCORE_TICK_STEP = 0.05f;

	final void refreshResult() {
		if (result.win) {
			SoundManager.getInstance().playSound("bravelin/music/game_win.mp3");

			if (result.firstClear) {
				// win with revive
				setFrame(0);
			} else {
				setFrame(1);
			}
			setSelfLabel("txtCoin", "" + result.coins);
			animateScore();

			// set medal frame
			UIElement spMedal = getChild("spMedal");
			// Stars 1 to 3 map to medal frames 0 to 2; zero stars clamps to frame 0.
			spMedal.setFrame(Math.max(0, result.stars - 1));

			// set button
			getChild("btnRetry").setFrame(0);
			getChild("btnContinue").setFrame(1);
		} else {
			setFrame(2);
			SoundManager.getInstance().playSound("bravelin/music/game_failed.mp3");

			// set button
			getChild("btnRetry").setFrame(1);
			getChild("btnContinue").setFrame(0);
		}
	}

	private void animateScore() {
		tweenText("txtScore", result.score, new ScoreTweenListener(this));

	}

	private void tweenText(String name, int value, org.andengine.entity.modifier.q listener) {
		UILabel label = (UILabel) getChild(name);
		label.setNumber(0);
		label.addModifier(new CountModifier(2.f, 0.f, value, "", "", listener));
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		if (button.name.equals("btnRetry")) {
			onRetry();
		} else if (button.name.equals("btnContinue")) {
			onContinue();
		}
	}

	@Override
	protected void onUpdate(float deltaTime) {
		// Needs onShow to have assigned scoreText and progressBar, and the label must hold a plain
		// integer or parseInt throws.
		int addScore = Integer.parseInt(scoreText.getText());

		int color;
		float percentage;
		// With thresholds [100, 200, 400], a shown score of 50 fills half of the first band, 150
		// half of the second and 300 half of the third, each with its own color.
		if (addScore < result.scoreThresholds.get(0)) {
			percentage = 1.0f * addScore / result.scoreThresholds.get(0);
			color = 0xa2743b;
		} else {
			if (addScore < result.scoreThresholds.get(1)) {
				percentage = 1.0f * (addScore - result.scoreThresholds.get(0))
						/ (result.scoreThresholds.get(1) - result.scoreThresholds.get(0));
				color = 0xc8ced4;
			} else {
				percentage = 1.0f * (addScore - result.scoreThresholds.get(1))
						/ (result.scoreThresholds.get(2) - result.scoreThresholds.get(1));
				color = 0xf5c80e;
			}
		}

		// The tint is rebuilt only when the score crosses into a different band, not every frame.
		if (lastColor != color) {
			lastColor = color;
			// setup tint mask
			org.andengine.util.color.a tint = org.andengine.util.color.c.a(color);
			tint.g(1.f);
			progressBar.setColor(tint);
		}

		// Clamped because the last band is open-ended; with thresholds [100, 200, 400] a score of
		// 500 gives (500-200)/(400-200) = 1.5 before clamping.
		percentage = Math.max(0, Math.min(1, percentage));
		progressBar.setScaleX(percentage);

		// While scoring, a double-rate tick plays about every 0.05 s of accumulated frame time;
		// subtracting the step keeps leftover time, and the timer drops to zero whenever scoring
		// stops.
		if (scoring) {
			if (scoreTick >= SCORE_TICK_STEP) {
				scoreTick -= SCORE_TICK_STEP;
				SoundManager.getInstance().playSound("bravelin/music/score.mp3").setRate(2f);
			}
			scoreTick += deltaTime;
		} else {
			scoreTick = 0;
		}

		super.onUpdate(deltaTime);
	}

	private void onRetry() {
		EventDispatcher.dispatchEvent(EventCodes.SHOW_START, result);
	}

	protected void onContinue() {
		EventDispatcher.dispatchEvent(EventCodes.SHOW_RESULT, result);
	}
}
