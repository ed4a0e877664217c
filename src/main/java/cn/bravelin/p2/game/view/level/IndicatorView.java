/*
 * Loads the CpIndicator layout from bravelin/game.json and adds no behaviour of its own.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIElement;

public class IndicatorView extends UIElement {

	public IndicatorView() {
		loadLayout("bravelin/game.json", "CpIndicator", null);
	}

}
