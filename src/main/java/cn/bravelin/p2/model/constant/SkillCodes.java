/*
 * Seven skill codes numbered consecutively from 71 to 77, one per skill kind named in the
 * constants.
 */
package cn.bravelin.p2.model.constant;

public class SkillCodes {
  public static final int skillFreeze = 71;
  public static final int skillBomb = 72;
  public static final int skillSwap = 73;
  public static final int skillHint = 74;
  public static final int skillShuffle = 75;
  public static final int skillUndo = 76;
  public static final int skillBoost = 77;
}
