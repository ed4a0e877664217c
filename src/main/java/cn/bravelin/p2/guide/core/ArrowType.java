/*
 * Integer codes for GuideVo.arrowType; TargetsStep assigns FINGER.
 */
package cn.bravelin.p2.guide.core;

public class ArrowType {
    public static final int NONE = 0;
    public static final int CIRCLE = 1;
    public static final int FINGER = 2;
}
