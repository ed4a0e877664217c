/*
 * Item type codes matched by the switch statements in StatKeys.buildStatKey and
 * DataModel.getItemName.
 */
package cn.bravelin.p2.model.constant;

public class ItemTypes {
  public static final int itemTypeEmpty = 11;
  public static final int itemTypeSkill = 13;
  public static final int itemTypeToy = 14;
  public static final int itemTypeClaw = 16;
}
