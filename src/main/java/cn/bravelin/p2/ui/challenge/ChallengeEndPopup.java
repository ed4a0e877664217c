/*
 * The result window after a challenge. Tab one (frame 0) counts the score up from zero and shows
 * the percentile, and tab two (frame 1) lists up to eight rank rows. onInit submits the result and
 * subscribes to the events that return the rank list, percentile, account creation, rename and
 * network errors. ScoreAnimListener sets scoring while the count runs, and onUpdate plays a tick
 * sound during it. release stops the sounds and clears the rank data.
 */
package cn.bravelin.p2.ui.challenge;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.engine.modifier.CountModifier;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.ui.nameinput.NameDialogs;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.model.vo.ORankItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.ui.DimmedWindow;
import cn.bravelin.p2.ui.ShareBox;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;

public class ChallengeEndPopup extends DimmedWindow {

	/**
	 * One tick every 0.05 seconds, which is twenty per second.
	 */
	private static final float SCORE_STEP = 1 / 20f;

	/**
	 * Written by ScoreAnimListener, which is why it is package-private.
	 */
	boolean scoring = false;
	/**
	 * Starting at one full step lets the first tick play straight away if scoring is already on at
	 * the first update.
	 */
	private float tickTimer = SCORE_STEP;
	
	private boolean scoreAnimated = false;

	private GameResult levelData;
	private ArrayList<ORankItem> rankItems;
	private boolean showTopRank;
	private boolean nameChanged;
	private int ratio;

	public ChallengeEndPopup(GameResult result) {
		super();

		this.levelData = result;

		HashMap widgetMap = new HashMap<>();
		widgetMap.put("sp/SpShare", ShareBox.class);

		this.loadLayout("bravelin/ui.json", "WinChallengeEnd", widgetMap);
	}

	@Override
	public void onInit() {
		super.onInit();
		
		SoundManager.getInstance().stopMusic();

		refreshScore();

		this.bindListener("btnRetry", this.getChild("tab1"));
		this.bindListener("btnRank", this.getChild("tab1"));
		this.bindListener("btnContinue", this.getChild("tab1"));

		this.bindListener("btnRename", this.getChild("tab2"));
		this.bindListener("btnRankMe", this.getChild("tab2"));
		this.bindListener("btnRankTop", this.getChild("tab2"));
		this.bindListener("btnReturn", this.getChild("tab2"));

		// An empty list hides all eight rows until event 7001 delivers real data. It also makes
		// rankItems non-null, which release depends on.
		setRankList(new ArrayList<ORankItem>());

		this.listenEvent(7001);
		this.listenEvent(7003);
		this.listenEvent(7002);

		this.listenEvent(101);
		this.listenEvent(100);

		this.listenEvent(7004);

		// 提交战绩
		gameModel.submitResult();
		LogUtil.log("WinChallenge::End");
	}

	@Override
	public void release() {
		SoundManager.getInstance().stopSound("bravelin/music/game_win.mp3");
		SoundManager.getInstance().stopSound("bravelin/music/score.mp3");
		
		levelData = null;
		// This empties the list object itself, and that object may be the one delivered with event
		// 7001.
		rankItems.clear();
		rankItems = null;

		gameModel.clearRankLists();

		super.release();
	}

	public void rename(String name) {
		gameModel.rename(name);
	}

	@Override
	public void onEvent(int type, Object value) {
		super.onEvent(type, value);

		switch (type) {
		case 7001:
			setRankList((ArrayList<ORankItem>) value);
			break;
		case 7002:
			// After account creation, the rank list is reloaded for the same level and the tab
			// mode last shown.
			gameModel.loadRankList(levelData.level, showTopRank);
			EngineManager.getInstance().showToast("创建用户成功");
			break;
		case 100:
		case 101:
			EngineManager.getInstance().showToast("网络异常，无法读取数据");
			break;
		case 7003:
			// The redraw waits for the next onUpdate, which rebuilds the rows so the player's own
			// row shows the new name.
			nameChanged = true;
			EngineManager.getInstance().showToast("改名成功");
			break;
		case 7004:
			// ratio stays 0 until this event arrives, and until then the rank label is blank.
			ratio = ((OUserLevel) value).ratio;
			refreshRank();
			break;
		}
	}

	private void refreshScore() {
		this.setFrame(0);
		this.setLabel("txtBest", "" + levelData.userLevel.bestScore,
				this.getChild("tab1"));

		refreshRank();
		
		// Only the first call animates from 0 to lastScore. Returning from the rank tab sets the
		// number directly, with no sound.
		if (!scoreAnimated) {
			scoreAnimated = true;
			SoundManager.getInstance().playSound("bravelin/music/game_win.mp3");
			final UILabel scoreLabel = (UILabel) this.getChild("tab1").getChild("txtScore");
			scoreLabel.setNumber(0);
			scoreLabel.addModifier(new CountModifier(2.0f, 0, levelData.userLevel.lastScore, "", "", new ScoreAnimListener(this)));
		} else {
			((UILabel) this.getChild("tab1").getChild("txtScore")).setNumber(levelData.userLevel.lastScore);
		}
	}

	private void refreshRank() {
		if (ratio > 0) {
			// A ratio of 35 fills the template with "35". A ratio of 0 or below clears the label.
			this.setLabel("txtRank", TextStrings.format("超越全国{0}%的玩家", "" + ratio),
					this.getChild("tab1"));
		} else {
			this.setLabel("txtRank", "", this.getChild("tab1"));
		}
	}

	private void setRankList(ArrayList<ORankItem> items) {
		rankItems = items;

		// The layout has exactly eight rows. Rows past the end of the list are hidden, so a list
		// of 3 shows rows 0 to 2.
		for (int i = 0; i < 8; i++) {
			ORankItem rankItem = items.size() > i ? items.get(i) : null;

			UIElement spItem = this.getChild("tab2").getChild("spItem_" + i);

			if (rankItem != null) {
				spItem.setVisible(true);
				// uid 0 marks the player's own entry. It gets frame 1 and the local user name with
				// a "(我)" suffix, instead of the name in the list.
				spItem.setFrame(rankItem.uid == 0 ? 1 : 0);
				this.setLabel("txtRank", "" + rankItem.rank, spItem);

				this.setLabel(
						"txtName",
						rankItem.uid == 0 ? gameModel.user.name + "(我)" : rankItem.name,
						spItem);

				this.setLabel("txtScore", "" + rankItem.bestScore, spItem);
			} else {
				spItem.setVisible(false);
			}
		}
	}

	private void showRankTab(boolean topRank) {
		this.setFrame(1);
		this.showTopRank = topRank;
		gameModel.loadRankList(levelData.level, this.showTopRank);
		// Each toggle button is visible only while pressing it would switch to the other mode.
		this.getChild("tab2").getChild("btnRankMe").setVisible(!showTopRank);
		this.getChild("tab2").getChild("btnRankTop").setVisible(showTopRank);
	}

	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);
		
		if (nameChanged) {
			nameChanged = false;
			
			if (rankItems != null) {
				setRankList(rankItems);
			}
		}
		
		if (this.scoring) {
			// At most one tick plays per frame. The leftover time carries over, so a long frame
			// makes later ticks come sooner rather than playing several at once.
			if (tickTimer >= SCORE_STEP) {
				tickTimer -= SCORE_STEP;
				SoundManager.getInstance().playSound("bravelin/music/score.mp3").setVolume(2f);
			}
			tickTimer += dt;
		} else {
			// If updates run before the count starts, the timer is already 0, and the first tick
			// then waits one full step.
			tickTimer = 0;
		}
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		if (button.name.equals("btnRetry")) {
			EventDispatcher.dispatchEvent(EventCodes.SHOW_START, levelData);
		} else if (button.name.equals("btnRank")) {
			// Reopens the rank tab in the mode last used, which is false until one of the toggles
			// has been pressed.
			showRankTab(this.showTopRank);
		} else if (button.name.equals("btnContinue")) {
			EventDispatcher.dispatchEvent(EventCodes.SHOW_RESULT, levelData);
		} else if (button.name.equals("btnRename")) {
			// A user with no uuid has no account yet, so creating one comes first. Event 7002 then
			// reloads the list.
			if (gameModel.user.uuid == null) {
				NameDialogs.showCreateDialog();
			} else {
				NameDialogs.showRenameDialog(0, gameModel.user.name, this);
			}
		} else if (button.name.equals("btnRankMe")) {
			showRankTab(true);
		} else if (button.name.equals("btnRankTop")) {
			showRankTab(false);
		} else if (button.name.equals("btnReturn")) {
			refreshScore();
		}
	}

}
