/*
 * Places door layouts over the door markers found in the track. For each of Door1, Door2 and
 * Door4, it loads the matching CpDoor layout once per marker, at that marker's position, and adds
 * it to this element. The track passed to the constructor is read during construction, so it must
 * be set before initDoors runs.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIElement;

import java.util.ArrayList;

public class DoorView extends UIElement {

	private TrackView track;

	public DoorView(TrackView track) {
		this.track = track;
		initDoors();
	}

	@Override
	public void release() {
		track = null;
		super.release();
	}

	private void initDoors() {
		addDoor("Door1", "CpDoor1");
		addDoor("Door2", "CpDoor2");
		addDoor("Door4", "CpDoor4");
	}

	/**
	 * @param name
	 *            name of the door markers in the track
	 * @param layout
	 *            layout placed over each marker
	 */
	private void addDoor(String name, String layout) {
		ArrayList<UIElement> list = track.findChildren(name);

		if (list != null) {

			UIElement door;
			for (int i = 0; i < list.size(); i++) {
				door = list.get(i);
				UIElement v = new UIElement();
				v.loadLayout("bravelin/game.json", layout);
				v.setPosition(door.getX(), door.getY());
				c(v);
				// Each loaded layout must contain a child with the marker's name, or this call
				// dereferences null.
				v.getChild(name).c(false);
			}

		}
	}

}
