/*
 * Drives the level start window: onShow binds the level preview, buys the powers it can afford and
 * registers listeners, and touches close the window, start the level or toggle a power. Starting
 * spends a heart and hands off to HeartTweenListener, which calls saveSelection to pass the chosen
 * powers to the model and dispatch SHOW_LEVEL. The listener registrations in onShow and their
 * removal in onExit must stay paired.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIPlaceHolder;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.game.view.level.BackgroundLayer;
import cn.bravelin.p2.game.view.level.DoorView;
import cn.bravelin.p2.game.view.level.TrackView;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.constant.GameConstants;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.ui.DimmedWindow;
import cn.bravelin.p2.ui.HubWindow;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.TextNotifier;
import cn.bravelin.p2.ui.hub.HubMapScene;
import cn.bravelin.p2.util.ItemTextHelper;
import cn.bravelin.p2.util.PromoPayHelper;

import java.util.HashMap;

import org.andengine.entity.modifier.af;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.h;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.u;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Level start window: shows the level and lets the player select up to two
 * start powers, paid with coins, before spending a heart to start.
 */
public class WinStartPanel
		extends DimmedWindow {

	private int levelId;

	private boolean fromHub;

	private boolean started;

	private LevelInfo levelInfo;

	/**
	 * Set in onShow when a power cannot be paid for; onUpdate clears it on the next frame.
	 */
	private boolean hasMissingSkill;

	/**
	 * The slot whose purchase failed for lack of coins, or -1; EventHandler reads it to retry or
	 * to drop the purchase.
	 */
	int selectedIndex = -1;

	public WinStartPanel(
			int levelId,
			boolean fromHub ) {
		this.levelId = levelId;
		this.fromHub = fromHub;

		// The casts below to LevelTypeIcon and StartPowerItem depend on these layout symbols being
		// mapped to those classes.
		HashMap<String, Class> widgets = new HashMap<String, Class>();
		widgets.put("sp/SpLevelType", LevelTypeIcon.class);
		widgets.put("sp/SpStartPowerItem", StartPowerItem.class);

		loadLayout("bravelin/ui.json", "WinStart", widgets);
	}

	@Override
	public void onShow() {
		super.onShow();

		levelInfo = DataCenter.instance.getLevelDetail(levelId);
		bindLevel(levelInfo);

		bindButton("btnClose");
		bindButton("btnStart");

		hasMissingSkill = false;
		// There are always two slots, item_0 and item_1: a level with one power leaves item_1
		// empty, and a third power is never shown.
		for (int i = 0; i < 2; i++) {
			StartPowerItem item = (StartPowerItem) getChild("item_" + i);

			bindListener("btnBg", item);
			bindListener("btnCheckBox", item);

			if (i < levelInfo.powers.size()) {
				item.setPower(levelInfo.powers.get(i), i);
				int price = i == 0 ? GameConstants.power1Price
						: GameConstants.power2Price;
				// Each available power is bought up front; a spendCoins result of 0 counts as paid
				// and checks the item, and any other result leaves it unchecked.
				if (gameModel.spendCoins(price) == 0) {
					item.setChecked(true);
				} else if (!hasMissingSkill) {
					hasMissingSkill = true;
				}
			} else {
				item.setPower(null, i);
			}
		}

		((PulseHighlight) getChild("btnStart")).clickSound = "bravelin/music/click_start.mp3";

		// onExit removes these three again; eventListener is already set here because field
		// initializers run before the constructor body.
		EventDispatcher.addListener(1006,
				eventListener);
		EventDispatcher.addListener(1003,
				eventListener);
		EventDispatcher.addListener(1004,
				eventListener);

		PopupManager.getInstance().clearCurrentDialog();
		PopupManager.getInstance().setCurrentDialog(
				new HubWindow());
	}

	@Override
	public void onExit() {
		EventDispatcher.removeListener(1006,
				eventListener);
		EventDispatcher.removeListener(1003,
				eventListener);
		EventDispatcher.removeListener(1004,
				eventListener);
		levelInfo = null;

		gameModel.coinsSpent = 0;
		gameModel.heartsSpent = 0;
		super.onExit();
	}

	@Override
	protected void onUpdate(float delta) {
		super.onUpdate(delta);

		if (true == hasMissingSkill) {
			hasMissingSkill = false;
		}
	}

	private void bindLevel(
			LevelInfo lvInfo ) {

		// level type
		((LevelTypeIcon) getChild("spLevelType"))
				.selectLevelType(lvInfo.levelType);

		// txt title
		setSelfLabel("txtTitle",
				TextStrings.format("第{0}关", lvInfo.levelId
						+ ""));

		// txt desc
		OInfoLevel levelInfo = gameModel.getLevelInfo(lvInfo.levelId);
		setSelfLabel("txtDesc",
				ItemTextHelper.levelGoalText(levelInfo));

		// sp medal
		UIElement spMedal = getChild("spMedal");
		spMedal.setScaleCenter(spMedal.getBounds().getCenterX(), spMedal.getBounds().height);
		spMedal.setScale(0.5f);
		if (lvInfo.stars > 0) {
			// n stars pick frame n - 1, so 2 stars show frame 1, while zero or fewer stars hide
			// the medal.
			spMedal.setFrame(Math.max(0, lvInfo.stars - 1));
		} else {
			spMedal.setVisible(false);
		}

		// sp track
		UIPlaceHolder spTrack = (UIPlaceHolder) getChild("spTrack");

		// levelInfo here is the local OInfoLevel from the model, which hides the LevelInfo field
		// of the same name.
		BackgroundLayer bgLayer = new BackgroundLayer(levelInfo.sceneId);
		// Background and track use the same factors, so a 480 by 270 clip gives 0.5 on both axes
		// and the two stay aligned.
		bgLayer.setScaleX(spTrack.getClipWidth() / 960.0F);
		bgLayer.setScaleY(spTrack.getClipHeight() / 540.0F);

		spTrack.addChild(bgLayer);
		try {
			JSONObject jObj = new JSONObject(lvInfo.trackUiJson);
			TrackView trackView = new TrackView(jObj.getJSONObject("Track"));
			trackView.setScaleX(spTrack.getClipWidth() / 960.0F);
			trackView.setScaleY(spTrack.getClipHeight() / 540.0F);

			spTrack.addChild(trackView);

			trackView.addChild(new DoorView(trackView));
		} catch (JSONException e) {
			LogUtil.log("WinStart::initTrack>>" + e);
		}
	}

	@Override
	public void onTouch(
			PulseHighlight w,
			TouchEvent pointer ) {

		// Touches do nothing once startLevel has run, so a second tap cannot spend another heart.
		if (!started) {
			if (w.name.equals("btnClose")) {
				PopupManager.getInstance().hideWindow(this);
				// The current popup is replaced with the hub map only when the window was opened
				// from the hub; the dialog is reset to a HubWindow in both cases.
				if (fromHub) {
					PopupManager.getInstance().clearCurrentPopup();
					PopupManager.getInstance().setCurrentPopup(new HubMapScene());
				}
				PopupManager.getInstance().clearCurrentDialog();
				PopupManager.getInstance().setCurrentDialog(
						new HubWindow());

			} else if (w.name.equals("btnStart")) {
				if (gameModel.hasInfiniteHearts()
						|| gameModel.getHeartQuantity() > 0) {
					startLevel();
				} else {
					PromoPayHelper.showPromo(4,
							0, false);
				}
			} else if (w.name.equals("btnBg")
					|| w.name.equals("btnCheckBox")) {

				StartPowerItem item = (StartPowerItem) w.getParent();
				if (item.power != null) {
					// the item name is "item_" followed by its index
					int index = Integer.parseInt(item.name
							.substring(5));
					toggleSkill(index);
				} else {
					TextNotifier.showToast("后续关卡将开放此技能");
				}
			}
		}
	}

	/**
	 * Used both by taps and by the retry event in EventHandler; when coins fall short it saves the
	 * index in selectedIndex and shows a promo, so the purchase can be retried.
	 */
	void toggleSkill(
			int index ) {
		StartPowerItem item = (StartPowerItem) getChild("item_" + index);
		int price = 0;
		if (index == 0) {
			price = GameConstants.power1Price;
		} else {
			price = GameConstants.power2Price;
		}

		// unchecking refunds the price, checking pays it
		if (item.isChecked()) {
			item.setChecked(false);
			gameModel.spendCoins(-price);
		} else if (gameModel.spendCoins(price) == 0) {
			item.setChecked(true);
		} else {
			selectedIndex = index;
			PromoPayHelper.showPromo(2,
					0, false);
		}
	}

	/**
	 * Called from HeartTweenListener; builds a new two-flag array from both items, starts the
	 * level in the model and dispatches SHOW_LEVEL. It needs levelInfo, which onExit sets to null.
	 */
	final void saveSelection() {
		levelInfo.selectedPowers = new boolean[2];
		levelInfo.selectedPowers[0] = ((StartPowerItem) getChild("item_0"))
				.isChecked();
		levelInfo.selectedPowers[1] = ((StartPowerItem) getChild("item_1"))
				.isChecked();
		gameModel.startLevel(levelId,
				levelInfo.selectedPowers[0], levelInfo.selectedPowers[1]);

		EventDispatcher.dispatchEvent(EventCodes.SHOW_LEVEL, levelInfo);
	}

	/**
	 * Reached from the start button after its heart check and also from EventHandler. It spends
	 * one heart at once, while the power choice is saved later through HeartTweenListener.
	 */
	final void startLevel() {

		started = true;

		gameModel.spendHearts(1);

		// fly a heart along a curve onto the start button's heart decoration
		UIElement hearts = new UIElement();
		hearts.loadLayout("bravelin/ui.json", "CpHeart");
		PopupManager.getInstance().addOverlay(hearts);

		UIElement btn = getChild("btnStart");
		UIElement decorateHeart = btn.getChild("decoration_heart_1");
		// The target is the decoration's centre in scene coordinates, because the heart is an
		// overlay outside the button.
		float[] heartPos = decorateHeart.convertLocalToSceneCoordinates(
				decorateHeart.getBounds().getCenterX(),
				decorateHeart.getBounds().getCenterY());

		float targetX = heartPos[0];
		float targetY = heartPos[1];

		hearts.addModifier(new al(
				new af(
						1f,
						186f, 17f,
						460f, 220f,
						targetX, targetY, u.a()),
				new h(
						1f,
						new HeartTweenListener(this, decorateHeart, hearts))));
	}

	private EventListener eventListener = new EventHandler(this);

}
