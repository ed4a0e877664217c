/*
 * Four consecutive dialog codes, 51 to 54, kept as public int constants.
 */
package cn.bravelin.p2.model.constant;

public class DialogCodes {
  public static final int dialogTip = 51;
  public static final int dialogConfirm = 52;
  public static final int dialogReward = 53;
  public static final int dialogWarn = 54;
}
