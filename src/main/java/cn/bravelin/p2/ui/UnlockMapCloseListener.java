/*
 * Event listener that hides its owning UnlockMapWindow through PopupManager whatever the event;
 * the window registers it for event 2001.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class UnlockMapCloseListener implements EventListener {

	final UnlockMapWindow owner;

	UnlockMapCloseListener(UnlockMapWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int event_id, Object obj) {
		PopupManager.getInstance().hideWindow(this.owner);
	}
}
