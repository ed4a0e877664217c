/*
 * Builds the track from its JSON. On init it replaces the Box marker with an animated BoxView at
 * GameLevelState's box point, inserting it at the marker's index in children so it keeps the
 * marker's place in the order.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.model.GameLevelState;

import org.json.JSONObject;

public class TrackView extends UIElement {

	public TrackView(JSONObject js) {
		setupWithJson(js, null);
	}
	
	@Override
	public void onInit() {
		// Without level state or a box point, onInit returns early and the plain Box marker stays.
		if(GameLevelState.instance == null || GameLevelState.instance.boxPoint == null)
			return ;
			
		UIElement box = getChild("Box");
		BoxView view = new BoxView();
		view.f(GameLevelState.instance.boxPoint.x);
		view.g(GameLevelState.instance.boxPoint.y);
		
		int index = children.indexOf(box);
		
		// 把动画添加到指定的层级上
		a(index, view);
		box.c(false);
	}
}
