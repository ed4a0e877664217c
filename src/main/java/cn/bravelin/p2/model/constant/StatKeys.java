/*
 * Key strings and limits for statistics, plus buildStatKey, which turns an item type and index
 * into a key. The fields are non-final statics, so any code can change a prefix and with it every
 * key built from that prefix.
 */
package cn.bravelin.p2.model.constant;

public class StatKeys {
  public static String playerKey = "player";
  public static String levelPrefix = "Level_";
  public static String eventInitKey = "EventInit";
  public static String newVersionPrefix = "NewVersion_";
  public static String openBoxPrefix = "OpenBox_";
  public static String clickPrefix = "Click_";
  public static String promoStartPrefix = "PromoStart_";
  public static String promoEndPrefix = "PromoEnd_";
  public static String buyStartPrefix = "BuyStart_";
  public static String buySuccessPrefix = "BuySuccess_";
  public static String buyFailedPrefix = "BuyFailed_";
  public static String fteUiPrefix = "FTEUI_";
  public static String fteLevelPrefix = "FTELevel_";
  public static String itemToyKitPrefix = "ItemToyKit_";
  public static String itemToyPrefix = "ItemToy_";
  public static String itemSkillPrefix = "ItemSkill_";
  public static String itemClawPrefix = "ItemClaw_";
  public static String itemCoinKey = "ItemCoin";
  public static String itemHeartKey = "ItemHeart";
  public static String toyLevelPrefix = "ToyLevel_";
  public static int maxLevelCount = 1000;
  public static int defaultTimeout = 300;
  public static int maxCacheSize = 1000;
  public static int maxEvents = 10000;

  /**
   * Maps the ItemTypes codes: skill 13, toy 14 and claw 16 append the index to their prefix, while
   * 11 returns the fixed coin key and ignores the index. Example: (14, 3) gives ItemToy_3. Any
   * other type returns an empty string.
   */
  public static String buildStatKey(int p_type, int p_index)
  {
    String retKey = "";
    switch (p_type) {
      case 13:
        retKey = itemSkillPrefix + p_index; break;
      case 14:
        retKey = itemToyPrefix + p_index; break;
      case 11:
        retKey = itemCoinKey; break;
      case 16:
        retKey = itemClawPrefix + p_index; break;
    }

    return retKey;
  }

}
