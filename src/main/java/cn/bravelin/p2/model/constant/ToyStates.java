/*
 * Toy states: idle is 0, active 42, broken 44.
 */
package cn.bravelin.p2.model.constant;

public class ToyStates {
  public static final int toyIdle = 0;
  public static final int toyActive = 42;
  public static final int toyBroken = 44;
}
