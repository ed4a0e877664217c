/*
 * Two shop tab ids, 31 and 32, as int constants.
 */
package cn.bravelin.p2.model.constant;

public class ShopTabIds {
	public static final int tabFirst = 31;
	public static final int tabSecond = 32;
}
