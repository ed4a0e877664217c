/*
 * Holds the user-facing Chinese text as constants, many with numbered {n} placeholders that format
 * fills in. getTip serves tip text by numeric id from a map built on its first call,
 * getLocalizedText logs the key and asks TextConfig for its value, and passThrough hands its
 * argument back unchanged. Apart from the tip map, everything is a constant or a static method
 * with no state.
 */
package cn.bravelin.clawmachine.config;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.TextConfig;

import java.util.HashMap;

public class TextStrings {
    /**
     * Placeholders are numbered from {0}; BUY_PRICE_COUNT_FORMAT uses {0} and {1}, so format must
     * get two arguments for both to be replaced.
     */
    public static final String PRICE_FORMAT = "{0}元";
    public static final String BUY_PRICE_FORMAT = "{0}元购买";
    public static final String BUY_PRICE_COUNT_FORMAT = "{0}元购买{1}个";
    public static final String BUY_PRICE_CHALLENGE_FORMAT = "{0}元购买8次挑战";
    public static final String SKIP_LEVEL_MEDAL_CONFIRM = "直接金牌过当前关卡?";
    public static final String INIT_CONFIG_TEXT = "初始化配置";
    public static final String INIT_FONT_TEXT = "初始化字体";
    public static final String INIT_UI_FORMAT = "初始化界面({0})";
    public static final String INIT_BG_FORMAT = "初始化背景({0})";
    public static final String INIT_TRACK_FORMAT = "初始化轨道({0})";
    public static final String INIT_TOY_FORMAT = "初始化玩偶({0})";
    public static final String INIT_SOUND_TEXT = "初始化音效";
    public static final String INIT_EFFECT_TEXT = "初始化特效";
    public static final String INIT_DONE_TEXT = "初始化完成";
    public static final String INIT_DATA_TEXT = "初始化数据";
    public static final String MAGIC_COOLDOWN_TEXT = "魔法冷却中";
    public static final String TIME_REWIND_FORMAT = "时间回流{0}秒";
    public static final String TIME_ADD_FORMAT = "+{0}秒";
    public static final String NO_SKILL_TEXT = "无需技能";
    public static final String OWNED_COUNT_FORMAT = "拥有{0}个";
    public static final String BUY_TEXT = "购买";
    public static final String DAY_UNIT = "天";
    public static final String HOUR_UNIT = "时";
    public static final String MINUTE_UNIT = "分";
    public static final String SECOND_UNIT = "秒";
    public static final String DIAMOND_TEXT = "钻石";
    public static final String NO_TOY_TO_SELECT_TEXT = "没有可选择的玩偶，请到‘收藏’中组装";
    public static final String HEART_TEXT = "爱心";
    public static final String BRONZE_CLAW_TEXT = "铜色抓钩";
    public static final String GOLD_CLAW_TEXT = "金色抓钩";
    public static final String SILVER_CLAW_TEXT = "银色抓钩";
    public static final String DAILY_CHALLENGE_USED_UP_TEXT = "今日挑战次数已用完";
    public static final String PROP_TEXT = "道具";
    public static final String MAGIC_TEXT = "魔法";
    public static final String ASSEMBLE_TOY_FORMAT = "组装{0}个玩偶";
    /**
     * The numbers, not their positions in the text, decide which argument fills each placeholder.
     */
    public static final String REACH_SCORE_IN_TIME_FORMAT = "{0}秒内达到{1}分";
    public static final String ASSEMBLE_SUPER_TOY_TEXT = "成功组装1个超级玩偶";
    public static final String ENDLESS_CHALLENGE_TEXT = "无尽挑战";
    public static final String TIMED_CHALLENGE_TEXT = "计时挑战";
    public static final String LEVEL_NUMBER_FORMAT = "第{0}关";
    public static final String CHALLENGE_FORMAT = "挑战{0}";
    public static final String UNLOCK_MAP_FORMAT = "解锁地图-{0}";
    public static final String FULL_TEXT = "已满";
    public static final String ENDLESS_TEXT = "无尽";
    public static final String LEVEL_TYPE_PREFIX = "LEVEL_TYPE_";
    public static final String BEAT_NATION_PERCENT_FORMAT = "超越全国{0}%的玩家";
    public static final String RANK_FORMAT = "第{0}名";
    /**
     * Null until getTip first runs; it is the only mutable state in the class.
     */
    private static HashMap<Integer, String> TIP_CACHE;
    public static final String UNLOCK_AFTER_LEVEL_FORMAT = "请先完成第{0}关即可开启";
    public static final String COMPLETE_CURRENT_LEVEL_TEXT = "请先完成当前关卡";
    public static final String NOT_ENOUGH_MEDALS_TEXT = "没有足够的金牌";
    public static final String MAGIC_CONFLICT_TEXT = "魔法冲突";
    public static final String UPGRADE_DIAMOND_FORMAT = "升级需要{0}钻石";
    public static final String NOT_ENOUGH_DIAMOND_TEXT = "钻石不足";
    public static final String NEED_HIGHER_LEVEL_TEXT = "需要完成更高的关卡";
    public static final String MAX_LEVEL_REACHED_TEXT = "已经是最高级";
    public static final String ALL_MAPS_UNLOCKED_TEXT = "地图已经全部解锁";
    public static final String TOY_LOCKED_TEXT = "玩偶未解锁";
    public static final String TOY_INCOMPLETE_TEXT = "玩偶未完成";
    public static final String MISSING_TOY_PARTS_TEXT = "还缺少玩偶组件，请先抓取";
    public static final String TOY_PARTS_READY_TEXT = "玩偶组件已经齐备";
    public static final String BRONZE_CLAW_SHORT_TEXT = "铜色抓钩不足";
    public static final String UNLOCK_COLLECT_AFTER_LEVEL4_TEXT = "完成第4关开启收藏";
    public static final String NOT_OPEN_YET_TEXT = "暂未开启";
    public static final String RETURN_TO_MAP_TEXT = "请先退回地图解锁新关卡";
    public static final String CLEARED_ALL_TEXT = "你已经通关,无人能敌!";
    public static final String DAY_FORMAT = "第{0}天";
    public static final String CONFIRM_TEXT = "确认";
    public static final String OK_TEXT = "确定";
    public static final String CANCEL_TEXT = "取消";
    public static final String PRESS_AGAIN_EXIT_TEXT = "再按一次退出";
    public static final String PRESS_AGAIN_END_CHALLENGE_TEXT = "再按一次结束关卡挑战";
    public static final String COUNT_FORMAT = "{0}个";

    public static String getTip(int id) {
        // Builds the map on the first call only, and later calls reuse it. Only id 1007 has text,
        // so any other id returns null from HashMap.get.
        if (TIP_CACHE == null) {
            TIP_CACHE = new HashMap<>();
            TIP_CACHE.put(1007, "最多可3个玩偶助战，请先撤回其他玩偶");
        }
        return TIP_CACHE.get(id);
    }

    public static String getLocalizedText(String text) {
        // Logs the key on each call before delegating to TextConfig.
        LogUtil.log("getI18N:" + text);
        return TextConfig.getValue(text);
    }

    /**
     * Returns its argument as is; null comes back as null.
     */
    public static String passThrough(String v) {
        return v;
    }

    // Replaces each "{n}" placeholder with the n-th argument.
    public static String format(String text, String... args) {
        // With null or no arguments the text is returned unchanged, placeholders and all.
        if (args != null && args.length > 0) {
            int index = 0;
            for (String arg : args) {
                // String.replace swaps every occurrence, so a repeated {0} is filled each time;
                // arguments go in one after another, so a "{1}" inside the first argument would
                // itself be replaced on the next pass. Example: format(BUY_PRICE_COUNT_FORMAT,
                // "6", "3") gives "6元购买3个". A null argument makes replace throw
                // NullPointerException, and extra arguments with no matching placeholder change
                // nothing.
                text = text.replace("{" + index + "}", arg);
                index += 1;
            }
        }
        return text;
    }
}
