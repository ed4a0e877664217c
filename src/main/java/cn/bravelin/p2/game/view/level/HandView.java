/*
 * Loads the CpHand layout from bravelin/game.json and adds no behaviour of its own.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIElement;

public class HandView extends UIElement {

	public HandView() {
		loadLayout("bravelin/game.json", "CpHand", null);
	}

}
