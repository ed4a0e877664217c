/*
 * Task lifecycle codes 51 to 53 and six award codes 81 to 86; the lifecycle values coincide with
 * DialogCodes 51 to 53.
 */
package cn.bravelin.p2.model.constant;

public class TaskCodes {
  public static final int taskStart = 51;
  public static final int taskProgress = 52;
  public static final int taskFinish = 53;

  public static final int taskAward81 = 81;
  public static final int taskAward82 = 82;
  public static final int taskAward83 = 83;
  public static final int taskAward84 = 84;
  public static final int taskAward85 = 85;
  public static final int taskAward86 = 86;
}
