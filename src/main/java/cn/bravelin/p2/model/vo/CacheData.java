/*
 * Holds the cached gift list and the daily reward list together; each stays null until assigned.
 */
package cn.bravelin.p2.model.vo;

import java.util.ArrayList;

public class CacheData {
	public ArrayList<OCacheGift> gifts;
	public ArrayList<OUserDailyReward> dailyRewards;
}
