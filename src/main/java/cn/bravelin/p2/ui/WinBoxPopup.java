/*
 * A treasure box window that compares the player's medal count for the box's quality with the
 * number it needs. It lets the player claim the box once they have enough. A claim unlocks the map
 * icon, marks the box as claimed, redraws and plays a sound. Event 2002 is listened for only
 * between onInit and release, and closing a claimed box tries to start tutorial step 6.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo2.MapIconEntry;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemTextHelper;

import org.andengine.input.touch.TouchEvent;

/**
 * 宝箱弹窗
 */
public class WinBoxPopup extends CloseableWindow {

	private EventListener rewardListener = new BoxRefreshListener(this);

	/** 宝箱数据 */
	private final MapIconEntry boxData;

	public WinBoxPopup(MapIconEntry boxData) {
		super();

		this.boxData = boxData;
		this.loadLayout("bravelin/ui.json", "WinBox");

		// A box that needs exactly 4 medals also completes tutorial step 5 when it is opened.
		if (boxData.icon.needNum == 4) {
			FteManager.instance.finishStep(FteManager.STEP_5);
		}
	}

	@Override
	public void onInit() {
		super.onInit();
		
		this.background.setAlpha(0.8f);

		refreshView();

		this.bindButton("btnOK");
		
		this.getChild("txtPrice").setVisible(false);

		if (DataCenter.instance.getMedalCount(boxData.icon.toyQuality) < boxData.icon.needNum) {
			// The button is hidden by alpha but stays bound, so touching it still reaches onTouch,
			// which shows the "not enough medals" toast.
			this.getChild("btnOK").setAlpha(0);
		}

		EventDispatcher.addListener(2002, rewardListener);
	}

	@Override
	public void release() {
		// visible is the claimed flag, so step 6 is only tried for a box that has been claimed.
		if (boxData.visible) {
			FteManager.instance.tryStartStep(FteManager.STEP_6);
		}
		
		EventDispatcher.removeListener(2002, rewardListener);
		super.release();
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		if (button.name.equals("btnOK")) {
			// 领取

			if (DataCenter.instance.getMedalCount(boxData.icon.toyQuality) >= boxData.icon.needNum) {
				
				// A null result means the unlock did not happen, and the box stays unclaimed.
				if (DataCenter.instance.unlockMapIcon(boxData.icon.id, false) != null) {
					boxData.visible = true;// 设置成已领取状态
					refreshView();
					
					SoundManager.getInstance().playSound(
							"bravelin/music/open_trasure.mp3");
				}
			} else {
				EngineManager.getInstance().showToast("没有足够的金牌");
			}
		} else if (button.name.equals("btnClose")) {
			PopupManager.getInstance().hideWindow(this);
		}
	}

	final void refreshView() {
		// Frame 1 is the claimed view. Frame 0 shows progress, for example "2/4" when 2 of 4
		// medals are held.
		if (boxData.visible) {
			this.setFrame(1);
		} else {
			this.setFrame(0);
			
			//绑定金牌
			this.setSelfLabel("txtNeedGold", DataCenter.instance
					.getMedalCount(boxData.icon.toyQuality)
					+ "/" + boxData.icon.needNum);
		}
		
		// Reward i is bound to the child item_i, so the layout needs at least as many item
		// children as there are rewards.
		for(int i = 0; i < boxData.icon.rewards.size(); i++){
			ItemTextHelper.bindItemView(this.getChild("item_" + i), boxData.icon.rewards.get(i));
		}
	}

}
