/*
 * Event listener that ignores its arguments and calls the owning HubWindow's refreshCounters;
 * HubWindow registers it for event 1009.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

/**
 * 刷新金币/体力
 *
 */
class HubRefreshListener implements EventListener {

	final HubWindow owner;

	HubRefreshListener(HubWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int event_id, Object obj) {
		this.owner.refreshCounters();
	}
}
