/*
 * Daily login reward popup: onShow draws each day's reward and border from
 * gameModel.getDailyRewards(), and a touch claims the first day whose state is 1. btnDouble claims
 * it doubled only when gameModel.canBuyBundle() is true, otherwise it shows a promo and keeps the
 * window open; btnClose claims it plain. FteManager.enabled is on while shown and switched off in
 * release.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.vo.OUserDailyReward;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemTextHelper;
import cn.bravelin.p2.util.PromoPayHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;

public class DailyRewardWindow extends DimmedWindow {

	public DailyRewardWindow() {
		loadLayout("bravelin/ui.json", "WinDaily", new HashMap<String, Class<?>>());
	}

	@Override
	public void onShow() {
		super.onShow();

		refreshRewards(gameModel.getDailyRewards());

		bindButton("btnDouble");
		bindButton("btnClose");

		FteManager.enabled = true;
	}

	@Override
	public void release() {
		FteManager.enabled = false;
		super.release();
	}

	@Override
	public void onTouch(PulseHighlight w, TouchEvent localPos) {

		// When no entry has state 1 the day is 0 and touches do nothing, so both buttons go inert
		// once the reward is claimed.
		int day = getClaimableDay(gameModel.getDailyRewards());

		if (day > 0) {
			if (w.name.equals("btnDouble")) {
				if (gameModel.canBuyBundle()) {
					gameModel.claimDailyReward(day, true);
					PopupManager.getInstance().hideWindow(this);
				} else {
					PromoPayHelper.showPromo(8, 0, false);
				}
			} else if (w.name.equals("btnClose")) {
				gameModel.claimDailyReward(day, false);
				PopupManager.getInstance().hideWindow(this);
			}
		}
	}

	/**
	 * Expects layout children item_N and icon_N for each list index N and at least one reward per
	 * day, since only rewards.get(0) is drawn.
	 */
	private void refreshRewards(ArrayList<OUserDailyReward> dailys) {

		if (dailys != null) {
			for (int i = 0; i < dailys.size(); i++) {
				UIElement item = getChild("item_" + i);
				OUserDailyReward dailyItem = dailys.get(i);
				// refresh

				ItemTextHelper.bindItemView(item.getChild("spItem"), dailyItem.rewards.get(0));
				// item border
				UIElement icon = getChild("icon_" + i);
				icon.clearModifiers();

				// State 0 uses frame 1, states 2 and 3 use frame 0, and state 1 pulses; any other
				// state leaves the icon as it is.
				switch (dailyItem.state) {
				case 0:
					icon.setFrame(1);
					break;
				case 1:
					// endless alpha pulse on the claimable day
					icon.addModifier(new org.andengine.entity.modifier.t(new org.andengine.entity.modifier.al(
							new org.andengine.entity.modifier.a(0.5f, 0.3f, 1.0f),
							new org.andengine.entity.modifier.a(0.5f, 1.0f, 0.3f))));
					break;
				case 2:
				case 3:
					icon.setFrame(0);
					break;
				}
			}
		}
	}

	/**
	 * Returns the day of the first entry with state 1; states [2,1,0] with days [1,2,3] give 2,
	 * and a null list or no match gives 0.
	 */
	private int getClaimableDay(ArrayList<OUserDailyReward> dailys) {

		if (dailys != null) {
			for (int i = 0; i < dailys.size(); i++) {
				if (dailys.get(i).state == 1) {
					return dailys.get(i).day;
				}
			}
		}

		return 0;
	}
}
