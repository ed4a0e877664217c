/*
 * Sets its frame from a numeric code: level types 51 to 54 give frames 0 to 3 and subtypes 61 and
 * 62 give frames 0 and 1, while any other code keeps the current frame.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.UIElement;

public class LevelTypeIcon
		extends UIElement {

	// shows the frame that matches the level type
	public void selectLevelType(
			int levelType ) {

		switch (levelType) {
			case 51:
				setFrame(0);
				break;
			case 52:
				setFrame(1);
				break;
			case 53:
				setFrame(2);
				break;
			case 54:
				setFrame(3);
				break;
		}

	}

	public void selectSubType(
			int subType ) {

		switch (subType) {
			case 61:
				setFrame(0);
				break;
			case 62:
				setFrame(1);
				break;
		}

	}

}
