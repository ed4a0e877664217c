/*
 * Accumulates the level score and its four parts, each scaled by the level's power multiplier and
 * announced with event 20112 carrying a Trigger. Combo bonuses depend on wall-clock time between
 * hits, not on frame time.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.clawmachine.config.GameConstants;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.obj.Trigger;

public class ScoreCounter {
	public int score = 0;
	public int perfectScore = 0;
	public int basicScore = 0;
	public int colorScore = 0;
	public int comboScore = 0;
	
	private int comboCount = 0;
	private long lastHitTime = 0;
	/**
	 * Hits within 1000 ms of the previous one extend the combo.
	 */
	private long comboWindowMs = 1000;
	private GameLevelState level;

	public ScoreCounter(GameLevelState level) {
		this.level = level;
	}

	/**
	 * Example: an add value of 25 gives 1.25, so a perfect bonus becomes 1250.
	 */
	private float scoreMultiplier() {
		return (level.powerStats.getAddValue() + 100.0f) / 100.0f;
	}

	public void onComboHit(Item kit) {
		long now = System.currentTimeMillis();
		int bonus = 0;
		if (now - lastHitTime <= comboWindowMs) {
			comboCount++;
			// The second hit in a window earns 40 and the third 80. A first hit, or one after a
			// gap, restarts at 1 with no bonus, and so does the first hit after resetCombo.
			bonus = (comboCount - 1) * 40;
			// A count of pieceCount - 1 plays combo_4 ahead of the numbered sounds.
			if (comboCount == kit.pieceCount - 1) {
				SoundManager.getInstance().playSound("bravelin/music/combo_4.mp3");
			} else if (comboCount == 2) {
				SoundManager.getInstance().playSound("bravelin/music/combo_1.mp3");
			} else if (comboCount == 3) {
				SoundManager.getInstance().playSound("bravelin/music/combo_2.mp3");
			} else if (comboCount == 4) {
				SoundManager.getInstance().playSound("bravelin/music/combo_3.mp3");
			} else if (comboCount == 5) {
				SoundManager.getInstance().playSound("bravelin/music/combo_4.mp3");
			}
		} else {
			comboCount = 1;
		}
		if (kit.special) {
			SoundManager.getInstance().playSound("bravelin/music/click_kit_boss.wav");
		}
		lastHitTime = now;
		if (bonus > 0) {
			int points = (int) (bonus * scoreMultiplier());
			comboScore += points;
			score += points;
			// Trigger type is comboCount + 2, e.g. 4 for the second hit.
			EventDispatcher.dispatchEvent(20112, new Trigger(comboCount - 2 + 4, String.valueOf(points), kit.position, null));
		}
	}

	public void resetCombo() {
		comboCount = 0;
	}

	public void addPerfectBonus(Item kit) {
		if ((kit.frozen || kit.group == level.colorTargetId) && level.levelInfo.targetColorTime > 0) {
			// The bonus is the full 400 while colorTimer is within the wait time and falls
			// linearly to 0 over targetColorTime. With wait 3, time 10 and colorTimer 8 the ratio
			// is 0.5, giving 200 before the multiplier.
			float ratio = 1.0f - Math.min(1.0f, Math.max(0, (level.colorTimer - level.levelInfo.targetColorWaitTime) / level.levelInfo.targetColorTime));
			int color = (int) (400.0f * ratio);
			color = (int) (color * scoreMultiplier());
			colorScore += color;
			score += color;
			EventDispatcher.dispatchEvent(20112, new Trigger(2, String.valueOf(color), GameConstants.BASE_POSITION, null));
		}
		int perfect = (int) (1000 * scoreMultiplier());
		perfectScore += perfect;
		score += perfect;
		EventDispatcher.dispatchEvent(20112, new Trigger(1, String.valueOf(perfect), kit.position, null));
	}

	public void addBasicBonus(Item kit) {
		int basic = (int) (200 * scoreMultiplier());
		basicScore += basic;
		score += basic;
		EventDispatcher.dispatchEvent(20112, new Trigger(3, String.valueOf(basic), kit.position, null));
	}

	public void release() {
		level = null;
	}
}
