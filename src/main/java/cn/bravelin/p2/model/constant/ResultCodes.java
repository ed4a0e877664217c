/*
 * Result codes: 1 for success, 2 for failure, 0 for none.
 */
package cn.bravelin.p2.model.constant;

public class ResultCodes {
  public static final int resultSuccess = 1;
  public static final int resultFail = 2;
  public static final int resultNone = 0;
}
