/*
 * Two reward type ids, 31 and 32, the same values as ShopTabIds.
 */
package cn.bravelin.p2.model.constant;

public class RewardTypeIds {
  public static final int rewardFirst = 31;
  public static final int rewardSecond = 32;
}
