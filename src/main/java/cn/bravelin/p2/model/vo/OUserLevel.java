/*
 * Tracks a user's record on one level: last and best scores, stars, best rank, daily play count
 * and ratio. The id constructor leaves every other field zero.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserLevel extends BaseVo {
	public int id;
	public int lastScore;	// 上次分数
	public int bestScore;
	public int star;
	public int bestRank;
	public int dailyCount;	// 每日游戏次数
	public int ratio;		// 普通模式多彩小方块

	public OUserLevel(){}
	
	public OUserLevel(int id){
		this.id = id;
	}
}
