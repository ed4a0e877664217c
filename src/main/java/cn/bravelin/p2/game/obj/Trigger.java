/*
 * Plain data holder pairing an integer code and label with two points; the full constructor simply
 * stores all four.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Point2;

public class Trigger {
    public int code;
    public String label;
    public Point2 from;
    public Point2 to;

    public Trigger() {
    }

    public Trigger(int pCode, String pLabel, Point2 pFrom, Point2 pTo) {
        super();
        this.code = pCode;
        this.label = pLabel;
        this.from = pFrom;
        this.to = pTo;
    }
}
