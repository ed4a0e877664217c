/*
 * Implements the engine's entity comparator; compare only delegates to compareByPosition, using
 * the ordering described below.
 */
package cn.bravelin.p2.game.view.level;

/**
 * 先比较 x(), 较大者返回 1, 较小者返回 -1;
 * x() 相等时比较 w(), 较大者返回 -1, 较小者返回 1; 否则返回 0.
 */
class ZOrderComparator implements org.andengine.entity.d {

	final TrackView track;

	ZOrderComparator(TrackView track) {
		this.track = track;
	}

	@Override
	public int compare(org.andengine.entity.c pEntity1, org.andengine.entity.c pEntity2) {
		return compareByPosition(pEntity1, pEntity2);
	}

	public int compareByPosition(org.andengine.entity.c pEntity1, org.andengine.entity.c pEntity2) {
		int result = 0;
		
		// For example, entities whose x() values are 5 and 3 give 1. With equal x() and w() values
		// of 2 and 4, the result is 1 because the first entity has the smaller w().
		if(pEntity1.x()>pEntity2.x()){
			result = 1;
		}
		else if(pEntity1.x()<pEntity2.x()){
			result = -1;
		}
		else if(pEntity1.w()>pEntity2.w()){
			result = -1;
		}
		else if(pEntity1.w()<pEntity2.w()){
			result = 1;
		}
		
		return result;
	}

}
