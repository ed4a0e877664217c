/*
 * Three integer mask constants, numbered one through three.
 */
package cn.bravelin.p2.guide.core;

public class MaskType {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
}
