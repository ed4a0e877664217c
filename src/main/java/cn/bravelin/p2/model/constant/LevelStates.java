/*
 * Level progress states as consecutive codes, from locked at 20 to starred at 23.
 */
package cn.bravelin.p2.model.constant;

public class LevelStates {
  public static final int levelLocked = 20;
  public static final int levelOpen = 21;
  public static final int levelPassed = 22;

  public static final int levelStarred = 23;
}
