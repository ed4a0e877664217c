/*
 * Comparator the kit manager hands to a each frame: items order by x() ascending, and when x() is
 * equal, by w() descending.
 */
package cn.bravelin.p2.game.view.level.kits;

import org.andengine.entity.c;

class KitDepthComparator implements org.andengine.entity.d {
    
    final KitManager manager;
    
    KitDepthComparator(KitManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object pLeft, Object pRight) {
        return compareDepth((c) pLeft, (c) pRight);
    }

	//---------- 根据深度的比较 ----------
    public int compareDepth(org.andengine.entity.c item1, org.andengine.entity.c item2) {
        int ret = 0;
        // Example: x() of 10 against 20 gives -1; with both x() at 10, w() of 30 against 5 gives
        // -1, so the item with the larger w() comes first.
        if (item1.x() > item2.x()) {
            ret = 1;
        } else if (item1.x() < item2.x()) {
            ret = -1;
        } else if (item1.w() > item2.w()) {
            ret = -1;
        } else if (item1.w() < item2.w()) {
            ret = 1;
        } else {
            ret = 0;
        }
        return ret;
    }
}
