/*
 * Closeable window that shows the next map to unlock: its gold medal requirement, its required
 * toys, and a frame that shows whether every condition is met. btnOK hides the window and opens
 * promo 5, and event 1004 shows it again. btnOK2 asks the model to unlock the next map. Its two
 * listeners are registered in onInit and removed in release before the parent release clears the
 * model.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.util.ItemTextHelper;
import cn.bravelin.p2.util.PromoPayHelper;

import org.andengine.input.touch.TouchEvent;

/**
 * 解锁地图窗体
 */
public class UnlockMapWindow extends CloseableWindow {

	private EventListener closeListener;
	private EventListener refreshListener;

	public UnlockMapWindow() {
		// Both listeners are created before the layout loads, so onInit never registers a null.
		this.closeListener = new UnlockMapCloseListener(this);
		this.refreshListener = new UnlockMapRefreshListener(this);
		this.loadLayout("bravelin/ui.json", "WinUnlockMap");
	}

	@Override
	public void onInit() {
		super.onInit();

		// 获取当前可解锁的地图
		OInfoMap map = this.gameModel.getMapInfo(this.gameModel.getUserMap().unlockMapIds.size() + 1);
		// The next map's id is the number of unlocked maps plus one; for example, two unlocked
		// maps gives map 3. Frame 1 means the map is unlockable now.
		this.setFrame(this.isUnlockable(map) ? 1 : 0);
		this.setSelfLabel("txtMap", TextStrings.format("解锁地图-{0}", map.name));
		// Fills the "needItems" panel with the medal slot and one slot per required toy.
		this.fillUnlockItems(this.getChild("needItems"), map);
		this.bindButton("btnOK");
		this.bindButton("btnOK2");

		// 侦听关闭及刷新事件
		EventDispatcher.addListener(2001, this.closeListener);
		EventDispatcher.addListener(1004, this.refreshListener);
	}

	/**
	 * 释放资源
	 */
	@Override
	public void release() {
		// Removed before super.release, while the listener fields are still set.
		EventDispatcher.removeListener(2001, this.closeListener);
		EventDispatcher.removeListener(1004, this.refreshListener);
		super.release();
	}

	/**
	 * 点击事件监听者
	 */
	@Override
	public void onTouch(PulseHighlight uiElement, TouchEvent pSceneTouchEvent) {
		super.onTouch(uiElement, pSceneTouchEvent);
		if (uiElement.name.equals("btnOK")) {
			// The window is hidden rather than closed, so the refresh listener can show it again.
			this.setVisible(false);
			PromoPayHelper.showPromo(5, 0, false);
		} else if (uiElement.name.equals("btnOK2")) {
			this.gameModel.unlockNextMap(false);
		}
	}

	/**
	 * 添加解锁道具项
	 */
	private void fillUnlockItems(UIElement itemPanel, OInfoMap info) {
		// 道具列表背景
		int offset;
		// Exactly two toys use the first slot set, starting at item_0. Any other count uses the
		// second set, starting at item_3.
		if (info.unlockToys.size() == 2) {
			offset = 0;
		} else {
			offset = 3;
		}
		itemPanel.setFrame(info.unlockToys.size() == 2 ? 0 : 1);

		// 金牌数量
		int count = offset + 1;
		// The medal slot is item_offset and the toy slots follow it. With two toys that is item_0,
		// then item_1 and item_2; with three toys it is item_3, then item_4 to item_6.
		UIElement controller = itemPanel.getChild("item_" + offset);
		controller.setFrame(this.gameModel.getGoldMedalCount() >= info.unlockStar ? 0 : 1);
		controller.getChild("spItem").setFrame(0);
		// Shows held medals over required medals, e.g. "金牌5/8"; the slot uses frame 0 when the
		// requirement is met.
		this.setLabel("txtNeed", "金牌" + this.gameModel.getGoldMedalCount() + "/" + info.unlockStar, controller);

		// 道具列表
		for (int i = 0; i < info.unlockToys.size(); i++) {
			int toyId = info.unlockToys.get(i);
			controller = itemPanel.getChild("item_" + (count + i));
			// Frame 0 marks a toy whose state is 44; each slot also gets a collect icon 30 high
			// under spItem.
			controller.setFrame(this.gameModel.getToy(toyId).state == 44 ? 0 : 1);
			controller.getChild("spItem").setFrame(1);
			UIElement icon = ItemTextHelper.createCollectView(toyId);
			icon.setHeight(30f);
			controller.getChild("spItem").addChild(icon);
			this.setLabel("txtNeed", this.gameModel.getToyInfo(toyId).name, controller);
		}
	}

	/**
	 * 当前解锁地图是否可解锁
	 */
	private boolean isUnlockable(OInfoMap info) {
		boolean isUnlockable = false;

		// 金牌是否足够 + 所需道具是否已收集
		if (this.gameModel.getGoldMedalCount() >= info.unlockStar) {
			isUnlockable = true;
			// Stops at the first toy whose state is not 44. With enough medals and an empty toy
			// list, the map counts as unlockable.
			for (int i = 0; i < info.unlockToys.size(); i++) {
				int toyId = info.unlockToys.get(i);
				if (this.gameModel.getToy(toyId).state != 44) {
					isUnlockable = false;
					break;
				}
			}
		}
		return isUnlockable;
	}
}
