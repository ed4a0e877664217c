/*
 * A Point2 on a level path, tagged with a point kind and its index within its own line.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Point2;

public class PathPoint extends Point2 {
    public int kind;
    public int segmentIndex;

    public PathPoint() {
    }

    public PathPoint(Point2 point) {
        super(point);
    }

    public PathPoint(float pX, float pY) {
        super(pX, pY);
    }
}
