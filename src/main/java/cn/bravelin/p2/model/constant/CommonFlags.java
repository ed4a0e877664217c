/*
 * Integer flag constants: an enabled value of 1 and a cap of 1000.
 */
package cn.bravelin.p2.model.constant;

public class CommonFlags {
  public static final int flagEnabled = 1;
  public static final int flagMax = 1000;
}
