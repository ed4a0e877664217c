/*
 * String names for statistics events, each equal to its constant's meaning in upper snake case.
 * They are final, unlike the mutable keys in StatKeys.
 */
package cn.bravelin.p2.model.constant;

public class StatEventNames {
  public static final String openBoxEvent = "OPEN_BOX";
  public static final String finishLevelEvent = "FINISH_LEVEL";
  public static final String storeBuyEvent = "STORE_BUY";
  public static final String dailyRewardEvent = "DAILY_REWARD";
  public static final String useClawEvent = "USE_CLAW";
  public static final String buySkillEvent = "BUY_SKILL";
  public static final String buyClaw0Event = "BUY_CLAW_0";
  public static final String installToyEvent = "INSTALL_TOY";
}
