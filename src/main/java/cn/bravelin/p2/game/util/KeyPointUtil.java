/*
 * Lookups over the key points of level lines. Each method is a linear scan that returns the first
 * match in list order.
 */
package cn.bravelin.p2.game.util;

import cn.bravelin.p2.model.vo.OInfoLevelLine;
import cn.bravelin.p2.model.vo.OKeyPoint;

import java.util.ArrayList;

public class KeyPointUtil {
    // 返回第一个类型为 75、72 或 76 的关键点类型，找不到时为 76
    public static int findPrimaryType(ArrayList<OInfoLevelLine> lines) {
        ArrayList<OKeyPoint> points;
        OKeyPoint point;
        int len = lines.size();
        // Lines are checked in list order, so a match on an earlier line wins even if a later line
        // holds a different listed type.
        for (int k = 0; k < len; k++) {
            points = lines.get(k).keyPoints;
            int pointCount = points.size();
            for (int i = 0; i < pointCount; i++) {
                point = points.get(i);
                if (point.type == 75
                        || point.type == 72
                        || point.type == 76) {
                    return point.type;
                }
            }
        }
        return 76;
    }

    /**
     * Returns the first key point on the line whose type matches, or null when none does.
     */
    public static OKeyPoint findKeyPointByType(OInfoLevelLine line, int type) {
        ArrayList<OKeyPoint> arr = line.keyPoints;
        OKeyPoint kp;
        int len = arr.size();
        for (int i = 0; i < len; i++) {
            kp = arr.get(i);
            if (kp.type == type) {
                return kp;
            }
        }
        return null;
    }

    /**
     * Matches on each point's index field, not its list position. Returns 0 when no point has that
     * index, which looks the same as a stored type of 0.
     */
    public static int typeAtIndex(OInfoLevelLine line, int index) {
        ArrayList<OKeyPoint> arr = line.keyPoints;
        OKeyPoint kp;
        int len = line.keyPoints.size();
        for (int i = 0; i < len; i++) {
            kp = arr.get(i);
            if (kp.index == index) {
                return kp.type;
            }
        }
        return 0;
    }

}
