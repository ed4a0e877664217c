/*
 * Five toy type constants, 90 through 94, each name ending in its own value.
 */
package cn.bravelin.p2.constant;

public class ToyTypeConstants {
	public final static int TOY_TYPE_90 = 90;
	public final static int TOY_TYPE_91 = 91;
	public final static int TOY_TYPE_92 = 92;
	public final static int TOY_TYPE_93 = 93;
	public final static int TOY_TYPE_94 = 94;
}
