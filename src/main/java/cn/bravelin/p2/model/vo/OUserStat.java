/*
 * Holds a user's daily flags and counters. The boss toy count list starts empty rather than null,
 * so entries can be added to it at once.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OUserStat extends BaseVo {
	public boolean hasFreeGift;			// 是否今日有免费礼包	
	public boolean hasDailyReward = false;		// 是否有每日签到
	public int luckyCount = 0;			// 幸运猫次数
	public int giftCount = 0;			// 已领取礼包次数 截止某个数字，礼包为显示空，将不显示
	public ArrayList<OCount> bossToyCounts = new ArrayList<>();	// 玩具收集进度
}
