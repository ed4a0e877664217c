/*
 * Shows the panel only when a power object is given; a null hides it.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.model.vo.OParamPower;

public class PowerPanel extends GameWidget {

	public PowerPanel() {
		super();
	}

	public void applyPower(OParamPower power) {
		if (power != null) {
			this.setVisible(true);
		} else {
			this.setVisible(false);
		}
	}

}
