/*
 * Store action codes: buy 81, sell 82 and refresh 83.
 */
package cn.bravelin.p2.model.constant;

public class StoreCodes {
  public static final int storeBuy = 81;
  public static final int storeSell = 82;
  public static final int storeRefresh = 83;
}
