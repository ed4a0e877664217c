/*
 * Puts one CpMapFooter layout element at every path point from DataCenter, setting f, g and h from
 * the point's x, y and weight.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo2.PointData;

import java.util.ArrayList;

// 表现使用，用于添加背景上的山脚
public class MapFooterLayer extends MapLayerBase {

	public MapFooterLayer() {
		ArrayList<PointData> list = DataCenter.instance.getPathPoints();
		for (int i = 0; i < list.size(); i++) {
			PointData data = list.get(i);

			UIElement e = new UIElement();
			e.loadLayout("bravelin/map.json", "CpMapFooter");
			e.f((float) data.x);
			e.g((float) data.y);
			// Weight goes from radians to degrees plus 90: weight 0 gives 90, weight π/2 gives
			// 180.
			e.h((float) (data.weight / Math.PI * 180 + 90));
			c(e);
		}
	}

}
