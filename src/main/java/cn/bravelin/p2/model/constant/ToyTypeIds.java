/*
 * Five toy type ids numbered consecutively from 111 to 115.
 */
package cn.bravelin.p2.model.constant;

public class ToyTypeIds {
	public static final int toyTypeOne = 111;
	public static final int toyTypeTwo = 112;
	public static final int toyTypeThree = 113;
	public static final int toyTypeFour = 114;
	public static final int toyTypeFive = 115;
}
