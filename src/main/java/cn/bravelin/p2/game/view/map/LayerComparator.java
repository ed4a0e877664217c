/*
 * Orders two entities by x() ascending and, when x() ties, by w() descending; MapView hands an
 * instance to levelLayer.a after adding all level nodes.
 */
package cn.bravelin.p2.game.view.map;

// 用于排列层级
class LayerComparator implements org.andengine.entity.d {

	final MapView owner;

	LayerComparator(MapView view) {
		owner = view;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareLayers((org.andengine.entity.c) lhs, (org.andengine.entity.c) rhs);
	}

	public int compareLayers(org.andengine.entity.c lhs, org.andengine.entity.c rhs) {
		if (lhs.x() > rhs.x()) {
			return 1;
		} else if (lhs.x() < rhs.x()) {
			return -1;
		} else {
			// Tie on x(): the larger w() comes first, e.g. w() 5 against 3 returns -1.
			if (lhs.w() > rhs.w()) {
				return -1;
			} else if (lhs.w() < rhs.w()) {
				return 1;
			}
		}
		return 0;
	}

}
