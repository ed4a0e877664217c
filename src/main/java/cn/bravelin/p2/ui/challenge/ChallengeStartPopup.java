/*
 * The pre-challenge window for one level. It shows the level type, a title numbered from the level
 * id, the goal text and the last score and best rank. It draws a small preview of the level's
 * background and track, scaled into a placeholder. Start begins the level and dispatches
 * SHOW_LEVEL. Close hides the window and always resets the current dialog to a new HubWindow.
 */
package cn.bravelin.p2.ui.challenge;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIPlaceHolder;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.game.view.level.BackgroundLayer;
import cn.bravelin.p2.game.view.level.DoorView;
import cn.bravelin.p2.game.view.level.TrackView;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.ui.DimmedWindow;
import cn.bravelin.p2.ui.HubWindow;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.hub.HubMapScene;
import cn.bravelin.p2.ui.start.LevelTypeIcon;
import cn.bravelin.p2.util.ItemTextHelper;

import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeStartPopup extends DimmedWindow {

	private LevelInfo levelInfo;
	private int levelId;
	private boolean fromBattle;

	public ChallengeStartPopup(int levelId, boolean fromBattle) {
		super();

		this.levelId = levelId;
		this.fromBattle = fromBattle;

		HashMap widgetMap = new HashMap<>();
		// This tells the layout loader to build the sp/SpLevelType entry as a LevelTypeIcon, which
		// initTrack then casts to.
		widgetMap.put("sp/SpLevelType", LevelTypeIcon.class);

		this.loadLayout("bravelin/ui.json", "WinChallengeStart", widgetMap);
	}

	@Override
	public void onInit() {
		super.onInit();
		
		((PulseHighlight) this.getChild("btnBg1")).setInteractive(false);
		((PulseHighlight) this.getChild("btnBg2")).setInteractive(false);
		
		// levelInfo must be loaded before initTrack and the labels below, because both read from
		// it.
		this.levelInfo = DataCenter.instance.getLevelDetail(levelId);

		initTrack(levelInfo);

		this.bindButton("btnClose");
		this.bindButton("btnStart");
		
		((PulseHighlight) this.getChild("btnStart")).clickSound = "bravelin/music/click_start.mp3";

		// A bestRank of 0 means no recorded result, so both labels show "--". Otherwise they show
		// the last score and "第N名".
		this.setSelfLabel("txtScore", levelInfo.userLevel.bestRank == 0 ? "--"
				: "" + levelInfo.userLevel.lastScore);

		this.setSelfLabel("txtBest", levelInfo.userLevel.bestRank == 0 ? "--"
				: TextStrings.format("第{0}名", "" + levelInfo.userLevel.bestRank));
		
		// The current dialog is replaced with a fresh HubWindow while this window is open.
		PopupManager.getInstance().clearCurrentDialog();
		PopupManager.getInstance().setCurrentDialog(new HubWindow());
	}

	@Override
	public void release() {
		levelInfo = null;
		// Any coins counted as spent are reset to zero whenever the window is released.
		gameModel.coinsSpent = 0;
		super.release();
	}

	private void initTrack(LevelInfo level) {
		((LevelTypeIcon) this.getChild("spLevelType"))
				.selectLevelType(level.levelType);
		// Challenge ids start above 1000, so level 1005 is titled with the number 5.
		this.setSelfLabel("txtTitle",
				TextStrings.format("挑战{0}", "" + (level.levelId - 1000)));

		// This local variable shadows the levelInfo field and holds the static level info, not the
		// LevelInfo detail.
		OInfoLevel levelInfo = gameModel.getLevelInfo(level.levelId);
		this.setSelfLabel("txtDesc", ItemTextHelper.levelGoalText(levelInfo));

		UIPlaceHolder placeHolder = (UIPlaceHolder) this.getChild("spTrack");

		// 背景层
		BackgroundLayer bgLayer = new BackgroundLayer(levelInfo.sceneId);
		// The preview is built for a 960 by 540 scene. A clip 480 wide and 270 high gives scale
		// 0.5 on both axes.
		bgLayer.setScaleX(placeHolder.getClipWidth() / 960f);
		bgLayer.setScaleY(placeHolder.getClipHeight() / 540f);
		placeHolder.addChild(bgLayer);

		try {
			JSONObject trackInfo = new JSONObject(level.trackUiJson);

			TrackView track = new TrackView(trackInfo.getJSONObject("Track"));
			// The track uses the same scale as the background, so the two line up in the preview.
			track.setScaleX(placeHolder.getClipWidth() / 960f);
			track.setScaleY(placeHolder.getClipHeight() / 540f);
			
			placeHolder.addChild(track);

			// 入口
			DoorView entrance = new DoorView(track);
			// The entrance is added to the track rather than the placeholder, so it takes on the
			// track's scale.
			track.addChild(entrance);
		} catch (JSONException e) {
			// If the track JSON fails to parse, the error is logged and the preview keeps only the
			// background.
			LogUtil.log("TabLevel::initTrack>>" + e);
		}
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		if (button.name.equals("btnClose")) {
			PopupManager.getInstance().hideWindow(this);

			// Only a window opened from battle also switches the current popup back to the hub
			// map.
			if (fromBattle) {
				PopupManager.getInstance().setCurrentPopup(new HubMapScene());
			}
			
			PopupManager.getInstance().clearCurrentDialog();
			PopupManager.getInstance().setCurrentDialog(new HubWindow());
		} else if (button.name.equals("btnStart")) {
			// The level is started in the model before SHOW_LEVEL is dispatched with its detail.
			gameModel.startLevel(levelId, false, false);
			EventDispatcher.dispatchEvent(EventCodes.SHOW_LEVEL, levelInfo);
		}
	}

}
