/*
 * Listener that MapCloudLayer.animateCloud adds as a 4.1 second step. Its a callback calls
 * refreshClouds so group visibility follows DataCenter again after the slide, and its b callback
 * does nothing.
 */
package cn.bravelin.p2.game.view.map;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

/**
 * After a cloud animation, refresh cloud visibility.
 */
class CloudRefreshListener implements q {
	final MapCloudLayer layer;

	CloudRefreshListener(MapCloudLayer cloudLayer) {
		layer = cloudLayer;
	}

	@Override
	public void a(i<c> modifier, c item) {
		refreshClouds(modifier, item);
	}

	@Override
	public void b(i<c> modifier, c item) {
		ignoreEvent(modifier, item);
	}

	public void ignoreEvent(i<c> modifier, c item){

	}

	public void refreshClouds(i<c> modifier, c item){
		layer.refreshClouds();
	}
}
