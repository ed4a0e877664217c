/*
 * Two map codes, 61 and 62, as int constants.
 */
package cn.bravelin.p2.model.constant;

public class MapCodes {
  public static final int mapNormal = 61;
  public static final int mapSpecial = 62;
}
