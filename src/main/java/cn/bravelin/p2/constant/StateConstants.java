/*
 * Three state constants, each named after its value: 1, 2 and 3.
 */
package cn.bravelin.p2.constant;

public class StateConstants {

    public final static int ONE = 1;
	public final static int TWO = 2;
	public final static int THREE = 3;

}
