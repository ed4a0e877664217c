/*
 * Holds the two integer chat codes, 101 and 102, as compile-time constants.
 */
package cn.bravelin.p2.model.constant;

public class ChatCodes {
  public static final int chatNormal = 101;
  public static final int chatSpecial = 102;
}
