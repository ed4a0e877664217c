package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.UIElement;

public class KeyShortcutPanel
		extends UIElement {

	// shows the frame that matches the level type
	public void selectLevelType(
			int levelType ) {

		switch (levelType) {
			case 51:
				gotoFrame(0);
				break;
			case 52:
				gotoFrame(1);
				break;
			case 53:
				gotoFrame(2);
				break;
			case 54:
				gotoFrame(3);
				break;
		}

	}

	public void selectSubType(
			int subType ) {

		switch (subType) {
			case 61:
				gotoFrame(0);
				break;
			case 62:
				gotoFrame(1);
				break;
		}

	}

}
