package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.core.EventListener;

/**
 * Listens for the cloud event and triggers the cloud animation.
 */
class CloudEventListener implements EventListener {
	final MapCloudLayer layer;

	CloudEventListener(MapCloudLayer cloudLayer) {
		layer = cloudLayer;
	}

	@Override
	public void onEvent(int code, Object data) {
		// data must be a non-null Integer giving the cloud group suffix. Anything else fails in
		// the cast or the unboxing.
		int cloudIdx = (Integer) data;
		layer.animateCloud(cloudIdx);
	}
}
