/*
 * Toy event codes 304 to 306, following MessageCodes.loadCode at 303.
 */
package cn.bravelin.p2.model.constant;

public class ToyEventCodes {
  public static final int toyEventOpen = 304;
  public static final int toyEventClose = 305;
  public static final int toyEventUpdate = 306;
}
