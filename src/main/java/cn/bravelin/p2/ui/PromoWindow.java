/*
 * Promotion popup for DataCenter's default store item: onShow fills the title, price button and
 * description, turns FteManager on, logs a start statistic and closes the window PopupManager
 * reports as current. btnOK opens the store tab or starts a payment, depending on isPromoBlocked
 * and testMode, then hides; btnClose reports a statistic, dispatches event 1004 and hides. release
 * turns FteManager off and calls close(true) on the window that onShow closed.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.PromoPayHelper;

import com.celtgame.sdk.CeltAgent;

import org.andengine.input.touch.TouchEvent;

public class PromoWindow extends CloseableWindow {

	private final ActionCallback actionListener = new PromoActionListener(this);
	private OInfoStoreItem storeItem;

	private UIElement hiddenWindow;

	private boolean closeRequested = false;
	private boolean testMode;

	public PromoWindow(boolean testMode) {
		this.testMode = testMode;
		loadLayout("bravelin/ui.json", "WinPromo", null, actionListener);
	}

	@Override
	public void onShow() {
		super.onShow();

		storeItem = DataCenter.instance.getDefaultStoreItem();

		// Frame is the item id's last two digits minus one, so id 103 gives frame 2.
		setFrame(storeItem.id % 100 - 1);
		setSelfLabel("txtTitle", storeItem.name);
		setLabel("txtName", TextStrings.format("{0}元购买", "" + storeItem.rmb), getChild("btnOK"));

		int id = storeItem.id;
		setSelfLabel("txtNum_1", storeItem.desc);

		bindButton("btnOK");

		LogUtil.log("WinPromo::" + testMode + "/" + PromoPayHelper.isPayTextShown(storeItem.id));

		FteManager.enabled = true;

		CeltAgent.getInstance().onEvent(StatKeys.promoStartPrefix + storeItem.id);

		// Kept so release can call close(true) on the same window.
		hiddenWindow = PopupManager.getInstance().getCurrentWindow();
		if (hiddenWindow != null) {
			hiddenWindow.close(false);
		}
	}

	@Override
	public void onTouch(PulseHighlight w, TouchEvent localPos) {
		if (w.name.equals("btnOK")) {
			// The checks run in this order, so a blocked promo opens the store tab even in
			// testMode.
			if (true == PromoPayHelper.isPromoBlocked(storeItem.id)) {
				gameModel.selectStoreTab(storeItem.id);
			} else if (testMode) {
				PromoPayHelper.pay(storeItem.id, -1);
			} else {
				gameModel.selectStoreTab(storeItem.id);
				EngineManager.getInstance().showToast("测试模式，直接购买成功");
			}

			PopupManager.getInstance().hideWindow(this);

			SoundManager.getInstance().playSound("bravelin/music/promo_success.mp3");
		} else if (w.name.equals("btnClose")) {
			PromoPayHelper.reportStat(storeItem.id);
			EventDispatcher.dispatchEvent(1004);
			PopupManager.getInstance().hideWindow(this);
		}
	}

	@Override
	protected void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);

		if (closeRequested) {
			closeRequested = false;
			PromoPayHelper.reportStat(storeItem.id);
			PopupManager.getInstance().hideWindow(this);
		}
	}

	@Override
	public void release() {
		// Hands the stored window back with close(true) before the base release runs.
		storeItem = null;
		FteManager.enabled = false;
		if (hiddenWindow != null) {
			hiddenWindow.close(true);
		}
		super.release();
	}

}
