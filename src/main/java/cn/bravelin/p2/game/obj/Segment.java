/*
 * A straight piece of a level path between two points, with its length and distances measured
 * along the path.
 */
package cn.bravelin.p2.game.obj;

public class Segment {
    public int index;
    public PathPoint start;
    public PathPoint end;
    public float length;
    public float startDistance;
    public float endDistance;

    @Override
    public String toString() {
        return "OSegment::" + start.toString() + ";" + end.toString();
    }
}
