/*
 * Popup listing a gift's reward items: onShow picks the window frame from the gift type, lays out
 * the rewards and subscribes GiftEventListener to events 1005 and 1004, which closes the window.
 * btnOK closes it with close(false), and each frame refreshes a remaining-time label for gift type
 * 83.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.util.ItemTextHelper;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

public class GiftWindow extends CloseableWindow {

	public GiftWindow(OCacheGift gift) {
		this.gift = gift;
		loadLayout("bravelin/ui.json", "WinGift");
	}

	private final OCacheGift gift;
	private EventListener eventListener = new GiftEventListener(this);

	@Override
	public void onShow() {
		super.onShow();

		// Type 82 uses frame 0 and type 83 frame 1; other types leave the frame unchanged.
		switch (gift.giftType) {
		case 82:
			setFrame(0);
			break;
		case 83:
			setFrame(1);
			break;
		}

		showItems(getChild("spItems"), gift.rewards);

		bindButton("btnOK");
		EventDispatcher.addListener(1005, eventListener);
		EventDispatcher.addListener(1004, eventListener);
	}

	@Override
	public void release() {
		EventDispatcher.removeListener(1005, eventListener);
		EventDispatcher.removeListener(1004, eventListener);
		super.release();
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		super.onTouch(button, event);

		if (button.name.equals("btnOK")) {
			close(false);
		}
	}

	@Override
	protected void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);
		if (gift != null) {
			if (gift.giftType == 83) {
				setSelfLabel("txtNeedTime", ItemTextHelper.remainingTime(gift));
			}
		}
	}

	/**
	 * Sets the frame to the reward count minus one, and slot names continue across counts: one
	 * item fills item_0, two fill item_1 and item_2, and three or more start at item_3, so three
	 * rewards land in item_3, item_4 and item_5.
	 */
	private void showItems(UIElement spItems, ArrayList<OUserItem> rewards) {
		spItems.setFrame(rewards.size() - 1);
		// find correct number of items
		// index from 0
		int startIndex = 0;
		if (rewards.size() == 1) {
			startIndex = 0;
		} else if (rewards.size() == 2) {
			startIndex += 1;
		} else {
			startIndex += 3;
		}

		for (int i = 0; i < rewards.size(); i++) {
			// setup images
			UIElement spItem = spItems.getChild("item_" + (startIndex + i));
			ItemTextHelper.bindItemView(spItem, rewards.get(i));
		}
	}

}
