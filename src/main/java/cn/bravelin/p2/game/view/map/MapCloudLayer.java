package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.game.model.DataCenter;

import java.util.ArrayList;

import org.andengine.entity.c;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.y;

/**
 * Cloud decoration layer for the map scene.
 * Shows or hides the cloud groups cloud_2 ~ cloud_6 from DataCenter state.
 * On event 2001 every child of the given cloud group slides 540px up or down
 * after a delay based on its X position; the visibility is then refreshed.
 */
public class MapCloudLayer extends MapLayerBase {
	/**
	 * Created with the layer, so the same instance is added in onShow and removed in release.
	 */
	private EventListener cloudListener = new CloudEventListener(this);

	public MapCloudLayer() {
		loadLayout("bravelin/map.json", "CpMapCloud");
	}

	@Override
	public void onShow() {
		super.onShow();
		// Visibility is set from the data before event 2001 can start any animation.
		refreshClouds();
		// Listen for the cloud animation event
		EventDispatcher.addListener(2001, cloudListener);
	}

	@Override
	public void release() {
		// Removed before the base release, so no 2001 event reaches a released layer.
		EventDispatcher.removeListener(2001, cloudListener);
		super.release();
	}

	/**
	 * Show/hide each cloud group based on DataCenter state.
	 */
	final void refreshClouds() {
		// The list must hold a Boolean at indexes 1 to 5. Index 0 is never read because cloud_1 is
		// not driven from here.
		ArrayList states = DataCenter.instance.getLockedMaps();
		// states index 1~5 correspond to cloud_2~cloud_6
		for (int i = 1; i < 6; i++) {
			UIElement group = getChild("cloud_" + (i + 1));
			group.c(((Boolean) states.get(i)).booleanValue());
		}
	}

	/**
	 * Play the cloud animation on the specified group.
	 * @param idx suffix of the cloud group name (cloud_idx)
	 */
	void animateCloud(int idx) {
		UIElement cloudGroup = getChild("cloud_" + idx);
		int i = 0;
		while (i < cloudGroup.T()) {
			c child = cloudGroup.j(i);
			float startX = child.w();
			// Delay grows with w() across a 960 width. For example, w() 480 gives 1.0 and w() 960
			// gives 2.0.
			float delay = (startX / 960.0f) * 2.0f;
			LogUtil.log("CpMapCloud::delay>>" + delay);
			p delayMod = new org.andengine.entity.modifier.h(delay);
			// Children with x() above 270 get +540, others get -540. For example, 300 becomes 840
			// and 200 becomes -340.
			p moveMod = new y(2.0f, child.x(), child.x() + (child.x() > 270.0f ? 540 : -540));
			child.a(new al(delayMod, moveMod));
			i++;
		}
		// After 4.1 seconds, refresh the clouds
		a(new org.andengine.entity.modifier.h(4.1f, new CloudRefreshListener(this)));
	}
}
