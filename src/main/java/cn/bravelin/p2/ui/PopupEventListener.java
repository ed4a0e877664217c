/*
 * Turns the event codes that PopupManager subscribes to into UI actions: reward toasts, the claw
 * window, tutorial layers and click statistics. The tutorial cases work on the owner's
 * contentRoot, so that only one tutorial layer is on screen at a time.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.fte.FteLayer;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemTextHelper;

import com.celtgame.sdk.CeltAgent;

class PopupEventListener implements EventListener {
	
	final PopupManager owner;

	PopupEventListener(PopupManager owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, Object data) {
		switch (type) {
		
		case 202:
			// The payload must be an OUserItem; for an item with quantity 3 the queued text is its
			// name followed by " +3".
			OUserItem rewardItem = (OUserItem) data;			
			TextNotifier.enqueueMessage(ItemTextHelper.itemName(rewardItem) + " +" + rewardItem.getQuantity());
			break;
		
		case 1008:
			// The payload must be a boxed Integer, or the unboxing cast throws.
			PopupManager.getInstance().showPopup(new ClawWindow((int) data));
			break;
		case FteManager.EVENT_STEP_STARTED:
			// Any earlier tutorial layer is hidden and cleared before the new one is built, so
			// layers never stack.
			if (owner.contentRoot != null) {
				owner.hideWindow(owner.contentRoot);
				owner.contentRoot = null;
			}
			owner.contentRoot = new FteLayer((Integer) data);
			owner.showPopup(owner.contentRoot);
			break;
		case FteManager.EVENT_STEP_CHANGED:
		    if (owner.contentRoot != null) {
                owner.hideWindow(owner.contentRoot);
                owner.contentRoot = null;
            }
			break;
		case -2002:
			// The payload is appended to StatKeys.clickPrefix, and the combined string is sent as
			// one statistics event.
			CeltAgent.getInstance().onEvent(StatKeys.clickPrefix + data);
			break;
		
		}
	}
}
