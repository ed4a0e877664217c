/*
 * Event listener that makes its owning UnlockMapWindow visible again; the window registers it for
 * event 1004, which undoes the hide done by btnOK.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

/**
 * 重新显示解锁地图窗体
 *
 */
class UnlockMapRefreshListener implements EventListener {

	final UnlockMapWindow owner;

	UnlockMapRefreshListener(UnlockMapWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int event_id, Object obj) {
		this.owner.setVisible(true);
	}
}
