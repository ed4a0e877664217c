/*
 * Pairs a map icon definition with a visibility flag set at construction; both fields stay public
 * and mutable.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoMapIcon;

public class MapIconEntry {

	public MapIconEntry(OInfoMapIcon icon, boolean visible) {
		this.icon = icon;
		this.visible = visible;
	}

	public OInfoMapIcon icon;
	public boolean visible;
}
