/*
 * Runs the in-level heads-up display: title, level-type icons, score with medal tiers, the mode's
 * target counter or countdown, a colour-target bar, power slots, and up to three skill buttons
 * sharing one cooldown. onInit wires widgets from the HubLevel layout and registers a
 * HubLevelListener for four event codes, which onExit removes again. A skill tap casts from stock
 * or calls requestSkill, which stores pendingSkillId and locks touch until the listener reports an
 * outcome. onUpdate reads GameLevelState every frame to refresh text, animate score gains and
 * count the cooldown down.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.modifier.CountModifier;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.engine.ui.UIScaledSprite;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PauseWindow;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.PowerWidget;
import cn.bravelin.p2.ui.TextNotifier;
import cn.bravelin.p2.ui.start.LevelTypeIcon;
import cn.bravelin.p2.ui.store.StoreWindow;
import cn.bravelin.p2.util.ItemTextHelper;
import cn.bravelin.p2.util.PromoPayHelper;

import java.util.HashMap;

import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.t;
import org.andengine.input.touch.TouchEvent;

public class HubLevelScene extends GameWidget {

	/**
	 * Matches spPower_0 and spPower_1; slots beyond the level's power list get a null power.
	 */
	private static final int POWER_SLOT_COUNT = 2;
	private UILabel targetText;
	private UIScaledSprite colorProgress;
	/**
	 * Built on the first alarm start and reused on every later one, so it is added and removed
	 * rather than recreated.
	 */
	private p modifier;
	/**
	 * Seconds before any skill can be used again. One value covers all slots.
	 */
	private float skillCooldown = 0;
	private LevelInfo levelInfo;
	private UILabel scoreText;
	/**
	 * Highest score already handed to a count-up animation; a new animation starts only when the
	 * live score passes it.
	 */
	private int shownScore = 0;
	private UILoader buffIcon;
	private UILabel buffText;
	/**
	 * The layout supplies skill_0 to skill_2. Slots with no level skill get frame 1 and no
	 * listener.
	 */
	private static final int SKILL_SLOT_COUNT = 3;

	public PulseHighlight getSkillButton() {
		return (PulseHighlight) getChild("skill_0");
	}

	/**
	 * The view map makes the layout build sp/SpPowerItem and sp/SpLevelType entries as PowerWidget
	 * and LevelTypeIcon, which onInit then casts to.
	 */
	public HubLevelScene(LevelInfo info) {
		levelInfo = info;
		HashMap<String, Class<?>> viewMap = new HashMap<String, Class<?>>();
		viewMap.put("sp/SpPowerItem", PowerWidget.class);
		viewMap.put("sp/SpLevelType", LevelTypeIcon.class);
		loadLayout("bravelin/ui.json", "HubLevel", viewMap);
	}

	@Override
	public void onInit() {
		super.onInit();

		GameLevelState gls = GameLevelState.instance;

		targetText = (UILabel) getChild("txtTarget");
		scoreText = (UILabel) getChild("txtScore");
		// Must start as a number, because onUpdate parses this label's text as an integer every
		// frame.
		scoreText.setNumber(0);

		// Level types 53 and 54 use frame 0; any other type uses frame 1.
		if( gls.levelInfo.levelType != 53 && gls.levelInfo.levelType != 54 ) {
			setFrame(1);
		}else{
			setFrame(0);
		}
		// ============================================================

		String levelTitle;
		// Type 54 numbers its title from levelId minus 1000, so level 1007 shows 7 in the first
		// format. Other types show levelId itself.
		if( gls.levelInfo.levelType ==  54 ) {
			levelTitle = TextStrings.format("挑战{0}", (levelInfo.levelId - 1000)+"");
		}else{
			levelTitle = TextStrings.format("第{0}关", levelInfo.levelId + "");
		}
		
		setSelfLabel("txtLevel", levelTitle);
		setSelfLabel("txtLevel2", levelTitle);

		((LevelTypeIcon) getChild("spLevelType")).selectSubType(gls.levelInfo.levelMode);
		((LevelTypeIcon) getChild("spLevelType2")).selectLevelType( gls.levelInfo.levelType);
		
		// ============================================================

		getChild("spIconScore").setFrame(0);

		UIElement progressUI = getChild("spColorBar");
		colorProgress = (UIScaledSprite) progressUI.getChild("colorProgress");
		
		// With a colour timer, the bar frame stays but its fill is hidden until onUpdate sees a
		// colour target. Without one, the whole bar is hidden.
		if( gls.levelInfo.targetColorTime > 0 ) {
			colorProgress.setVisible(false);
		}else{
			progressUI.setVisible(false);
		}

		for( int i = 0; i < POWER_SLOT_COUNT; i++ ) {
			PowerWidget powerWidget = (PowerWidget) getChild("spPower_" + i);

			// A power shows only when it exists and is selected; two powers with only the second
			// selected leave slot 0 empty.
			if( i < levelInfo.powers.size() ) {
				if( levelInfo.selectedPowers[i] ) {
					powerWidget.setPower(levelInfo.powers.get(i));
				} else {
					powerWidget.setPower(null);
				}
			} else {
				powerWidget.setPower(null);
			}
		}
		
		// ============================================================

		for (int i = 0; i < SKILL_SLOT_COUNT; i++) {
			PulseHighlight slotWidget = (PulseHighlight) getChild("skill_"
					+ i);

			if (i < levelInfo.skills.size()) {
				UILoader loader = (UILoader) slotWidget.getChild("loader");
				loader.setContentFromPath("icon_skill_"
						+ levelInfo.skills.get(i).id);
				loader.setScale(0.35f);
				// Only filled slots get this scene as a listener. onTouch still checks the index
				// against the skill list.
				slotWidget.addListener(this);
			} else {
				slotWidget.setFrame(1);
			}
		}
		refreshSkills();

		// ============================================================
		buffText = (UILabel) getChild("txtBuff");
		buffIcon = (UILoader) getChild("buff");
		buffText.setText("");

		PulseHighlight btnPause = (PulseHighlight) getChild("btnPause");
		btnPause.addListener(this);

		// ============================================================

		EventDispatcher.addListener(20121, eventListener);
		EventDispatcher.addListener(1003,
				eventListener);
		EventDispatcher.addListener(1004, eventListener);
		EventDispatcher.addListener(20201, eventListener);
	}

	@Override
	public void onExit() {
		levelInfo = null;
		buffText = null;
		targetText = null;
		scoreText = null;
		buffIcon = null;
		colorProgress = null;

		EventDispatcher.removeListener(20121,
				eventListener);
		EventDispatcher.removeListener(1003,
				eventListener);
		EventDispatcher.removeListener(1004, eventListener);
		EventDispatcher.removeListener(20201,
				eventListener);

		super.onExit();
	}

	/**
	 * Skill id awaiting an outcome, or -1 when none. It is package-visible so HubLevelListener can
	 * read and reset it.
	 */
	int pendingSkillId = -1;

	private HubLevelListener eventListener = new HubLevelListener(this);

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		// Every button, pause included, is ignored while input is disabled.
		if (!GameLevelState.instance.flags.isInputEnabled()) {
			return;
		}

		if (button.name.equals("btnPause")) {
			GameLevelState.instance.lockTouch();
			PopupManager.getInstance().showPopup(new PauseWindow());
			return;
		}
		
		if (button.name.indexOf("skill_") > -1) {
			// The slot index comes from the name suffix, so skill_2 gives 2. Cooldown is checked
			// before stock, so a tap during cooldown never reaches requestSkill.
			int skillIdx = Integer.parseInt(button.name.substring("skill_"
					.length()));
			if (skillIdx >= levelInfo.skills.size()) {
				return;
			}
			OInfoSkill skill = levelInfo.skills.get(skillIdx);
			if (skillCooldown > 0) {
				TextNotifier.enqueueMessage(TextStrings.passThrough("魔法冷却中"));
				return;
			}
			int skillId = skill.id;
			if (DataCenter.instance.getSkillCount(skillId) > 0) {
				castSkill(skillId);
			} else {
				requestSkill(skillId);
			}
		}
	}

	void requestSkill(int skillId) {
		// 购买暂停
		pendingSkillId = skillId;
		GameLevelState.instance.lockTouch();

		// Skill 3000 goes to a promo, any other to the store on that skill's item. Touch stays
		// locked until HubLevelListener unlocks it on a cast.
		if (skillId == 3000) {
			PromoPayHelper.showPromo(7,skillId, false);
		} else {
			PopupManager.getInstance().showPopup(
					new StoreWindow( 1, StoreWindow.skillToItem(skillId) ) );
		}
	}

	void castSkill(int skillId) {
		// Skill 3000 casts even with zero stock. A refused addSkill shows a notice and leaves
		// stock, cooldown and the buff icon untouched.
		if (DataCenter.instance.getSkillCount(skillId) > 0
				|| skillId == 3000) {

			if (!GameLevelState.instance.skillManager.addSkill(skillId)) {
				TextNotifier.enqueueMessage("魔法冲突");
				return;
			}

			gameModel.useSkill(skillId);


			// Cooldown and buff icon are set only for skills in this level's list, since findSkill
			// returns null for any other id.
			OInfoSkill skill = findSkill(skillId);

			if (skill != null) {
				skillCooldown = skill.CD;
				buffIcon.setContentFromPath("icon_skill_" + skill.id);
				buffIcon.setScale(0.2f);
				buffIcon.setVisible(true);
			}

			refreshSkills();
		}
	}

	/**
	 * Rewrites each filled slot's txt label with the stock from gameModel. Called after init,
	 * after each cast and on listener event 1003.
	 */
	final void refreshSkills() {
		for (int i = 0; i < SKILL_SLOT_COUNT; i++) {
			PulseHighlight slotWidget = (PulseHighlight) getChild("skill_"
					+ i);
			if (i < levelInfo.skills.size()) {
				OInfoSkill skill = levelInfo.skills.get(i);
				setLabel("txt", TextStrings.format("{0}个", gameModel.getSkillCount(skill.id)+""), slotWidget);
			}
		}
	}

	private OInfoSkill findSkill(int skillId) {
		OInfoSkill result = null;
		int skillCount = levelInfo.skills.size();
		for (int i = 0; i < skillCount; i++) {
			OInfoSkill skill = levelInfo.skills.get(i);
			if (skill.id == skillId) {
				result = skill;
				break;
			}
		}
		return result;
	}

	private boolean wasTimerActive = false;

	@Override
	protected void onUpdate(float pSecondsElapsed) {

		GameLevelState gls = GameLevelState.instance;
		OInfoLevel info = gls.levelInfo;
		long value;
		// Mode 61 counts finished toys, as a bare number for type 54 or as finished/target
		// otherwise. Mode 62 shows time left. Other modes leave the target text unchanged.
		switch (info.levelMode) {
		case 61:
			if (gls.levelInfo.levelType == 54 ) {
				targetText.setNumber( gls.finishToyNum);
			} else {
				targetText.setText(gls.finishToyNum + "/" + gls.targetToyNum);
			}
			break;
		case 62:
			// For example, timeLimit 90 and elapsedTime 95.5 cast to -5, which is clamped to 0.
			value = Math.max((long) (gls.timeLimit - gls.elapsedTime), 0);
			targetText.setText(MiscUtil.formatMinSec(value));

			// Acts only when alarmController.playing flips, so the modifier is added once per
			// start and removed once per stop rather than every frame.
			if (wasTimerActive != gls.alarmController.playing) {
				wasTimerActive = gls.alarmController.playing;
				if (wasTimerActive) {

					if (modifier == null) {
						modifier = new t(new al(new org.andengine.entity.modifier.aj(
								0.5f, 1f, 1.3f, targetText.getTextEntity().w(),
								targetText.getTextEntity().x()), new org.andengine.entity.modifier.aj(
								0.5f, 1.3f, 1f, targetText.getTextEntity().w(),
								targetText.getTextEntity().x())));
					}

					targetText.addModifier(modifier);
					targetText.setColor(org.andengine.util.color.a.s);
				} else {
					targetText.removeModifier( modifier );
					targetText.setColor( org.andengine.util.color.a.q );
				}
			}
			break;
		}
		int newScore = gls.scoreCounter.score;
		// The count-up starts from the label's current text, so a new gain mid-animation continues
		// from the number on screen.
		int oldScore = Integer.parseInt(scoreText.getText());
		
		if( shownScore < newScore ) {
			shownScore = newScore;
			scoreText.clearModifiers();

			scoreText.addModifier(new CountModifier(0.3f, oldScore, gls.scoreCounter.score));
		}

		// Medal tiers follow the displayed number, not the live score. targetScores needs at least
		// three entries; with 100, 200 and 300, a shown 250 gives medal frame 1.
		int currentScore = oldScore;
		
		if (currentScore >= info.targetScores.get(0)) {
			getChild("spIconScore").setFrame(1);

			UIElement medal = getChild("spIconScore").getChild(
					"spMedal");
			if (currentScore >= info.targetScores.get(2)) {
				medal.setFrame(2);
			} else if (currentScore >= info.targetScores.get(1)) {
				medal.setFrame(1);
			} else {
				medal.setFrame(0);
			}
		}
		if( info.targetColorTime > 0 ) {
			
			// Visibility and colour change only when the target id changes. An id of 0 or less
			// hides the fill.
			if( gls.colorTargetId != lastColorTargetId) {
				lastColorTargetId = gls.colorTargetId;
				if( lastColorTargetId > 0 ) {
					colorProgress.setVisible(true);
					colorProgress.setColor(MiscUtil.createOpaqueColor(ItemTextHelper.colorForType(lastColorTargetId)));
				}else{
					colorProgress.setVisible(false);
				}
			}
			
			if( lastColorTargetId > 0 ) {
				// The fill shrinks from 1 to 0 over targetColorTime after targetColorWaitTime.
				// With wait 2, time 8 and timer 6, it is 1 - 0.5 = 0.5.
				float ratio = 1f - Math.min(1, Math.max(0, (gls.colorTimer - info.targetColorWaitTime ) / info.targetColorTime));
				colorProgress.setScaleX(ratio);
			}
		}
		
		// Cooldown pauses while the level is locked or over. On reaching zero, the buff icon hides
		// and the text clears.
		if (skillCooldown > 0 && !gls.flags.locked
				&& !gls.flags.over) {
			skillCooldown -= pSecondsElapsed;
			if (skillCooldown <= 0) {
				skillCooldown = 0;
				buffIcon.setVisible(false);
				buffText.setText("");
			} else {
				// Remaining seconds are truncated before formatting, so 4.7 is passed as 4.
				buffText.setText(MiscUtil.formatMinSec((long) (skillCooldown)));
			}
		}

		super.onUpdate(pSecondsElapsed);
	}

	private int lastColorTargetId;
}
