/*
 * UI element that stores a state number and picks a frame from it: state 22 uses frame 1, state 23
 * uses frame 2, and every other state uses frame 0.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UIElement;

/**
 * 状态图标
 *
 */
public class StateIconWidget extends UIElement {

	private int state;

	public int getState() {
		return this.state;
	}

	public void setState(int state) {
		this.state = state;
		switch (state) {
		case 22:
			this.setFrame(1);
			break;
		case 23:
			this.setFrame(2);
			break;
		default:
			this.setFrame(0);
			break;
		}
	}
}
