/*
 * Routes dispatcher events for MapView: 2002 refreshes the icon layer, 2003 re-binds every level
 * node's state; other ids are only logged.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.utils.LogUtil;

// 事件
class MapHandler implements EventListener {

	final MapView map;

	MapHandler(MapView view) {
		this.map = view;
	}

	@Override
	public void onEvent(int event, Object data) {
		LogUtil.log("MapView::handler>>" + event);
		switch (event) {
		case 2002: {
			map.iconLayer.refreshIcons();
		}
			break;
		case 2003: {
			map.refreshLevelStates();
		}
			break;
		}
	}

}
