/*
 * Header widget from the "Hub2" layout that shows coin and heart counts and the heart cooldown.
 * The counters are redrawn from three sources: on init, on event 1009 through a
 * HubRefreshListener, and every half second from onUpdate. refreshCounters reads the shared
 * gameModel and writes three labels found during onInit, so it must not run before onInit or after
 * release. Tapping either button opens a StoreWindow for coins or hearts.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.ui.store.StoreWindow;

import org.andengine.input.touch.TouchEvent;

/**
 * 界面头部信息
 *
 */
public class HubWindow extends GameWidget {

	private UILabel coinCountText;
	private UILabel heartCountText;
	private UILabel heartTimerText;
	private float elapsed = 0f;
	private EventListener refreshListener;

	public HubWindow() {
		// Created before the layout loads, so the listener exists whenever onInit registers it.
		this.refreshListener = new HubRefreshListener(this);
		this.loadLayout("bravelin/ui.json", "Hub2", null);
	}

	@Override
	public void onInit() {
		super.onInit();

		// 金币/体力文本组件
		PulseHighlight btnCoin = ((PulseHighlight)this.getChild("btnCoin")), btnHeart = ((PulseHighlight)this.getChild("btnHeart"));
		// Frame 0 and frame 1 mark the coin and heart icons.
		btnCoin.getChild("spSmall").setFrame(0);
		btnHeart.getChild("spSmall").setFrame(1);
		((UILabel)btnCoin.getChild("txtNum")).setText("");
		// The coin count sits inside btnCoin's spSmall. For hearts, the timer is inside spSmall
		// and the count is btnHeart's own txtNum, so the heart button shows two numbers and the
		// coin button one.
		this.coinCountText = (UILabel)btnCoin.getChild("spSmall").getChild("txtNum");
		this.heartTimerText = (UILabel)btnHeart.getChild("spSmall").getChild("txtNum");
		this.heartCountText = (UILabel)btnHeart.getChild("txtNum");
		// The buttons are made non-interactive and then bound as listeners.
		btnCoin.setInteractive(false);
		btnHeart.setInteractive(false);
		this.bindButton("btnCoin");
		this.bindButton("btnHeart");

		// 注册内置事件处理
		EventDispatcher.addListener(1009, this.refreshListener);
		// Fills the labels at once instead of waiting for the first half-second tick.
		this.refreshCounters();
	}

	/**
	 * 销毁界面实体
	 */
	@Override
	public void release() {
		// Unregistered before the labels and (in super.release) gameModel are cleared, so event
		// 1009 cannot reach refreshCounters afterwards.
		EventDispatcher.removeListener(1009, this.refreshListener);
		this.coinCountText = null;
		this.heartCountText = null;
		this.heartTimerText = null;
		super.release();
	}

	/**
	 * 更新界面元素
	 */
	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);

		// 如果距上次更新超过一定时间，则刷新界面数字
		this.elapsed += dt;
		// Subtracting 0.5 keeps the remainder, so timing does not drift. For example, 0.45 + 0.1 =
		// 0.55 triggers a refresh and leaves 0.05. A long frame of dt 1.3 refreshes once and
		// leaves 0.8, so the next frame refreshes again.
		if (this.elapsed > 0.5f) {
			this.refreshCounters();
			this.elapsed -= 0.5f;
		}
	}

	/**
	 * 更新界面上金币/体力数量
	 */
	final void refreshCounters() {
		// 当前金币数
		this.coinCountText.setNumber(this.gameModel.getCoinCount() - this.gameModel.coinsSpent);

		// 当前体力数(无限时显示无尽，否则展示下一次恢复时剩余时间)
		if (true == this.gameModel.hasInfiniteHearts()) {
			// The count is blanked while the timer label shows "无尽".
			this.heartCountText.setText("");
			this.heartTimerText.setText("无尽");
		} else {
			// The shown value is the quantity minus heartsSpent, as with coins; for example, 120
			// coins with 20 spent shows 100.
			this.heartCountText.setNumber(this.gameModel.getHeartQuantity()
					- this.gameModel.heartsSpent);
			int time = this.gameModel.getHeartCooldownLeft();
			// A result of -1 from getHeartCooldownLeft shows "已满"; any other value is formatted as
			// minutes and seconds.
			if (time != -1)
				this.heartTimerText.setText(MiscUtil.formatMinSec(time));
			else
				this.heartTimerText.setText(TextStrings.passThrough("已满"));
		}
	}

	/**
	 * 点击事件监听者
	 */
	@Override
	public void onTouch(PulseHighlight uiElement, TouchEvent pSceneTouchEvent) {
		super.onTouch(uiElement, pSceneTouchEvent);
		// Both buttons open a StoreWindow with first argument 0: coins pass normalizeItem(1),
		// hearts pass getHeartItem().
		if (uiElement.name.equals("btnCoin"))
			PopupManager.getInstance().showPopup(
					new StoreWindow(0, StoreWindow.normalizeItem(1)));
		else if (uiElement.name.equals("btnHeart"))
			PopupManager.getInstance().showPopup(
					new StoreWindow(0, StoreWindow.getHeartItem()));
	}
}
