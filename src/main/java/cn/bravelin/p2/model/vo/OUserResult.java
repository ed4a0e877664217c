/*
 * Records one play of a level: the role, score, relive count, and start and end times.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserResult extends BaseVo{
	public int levelId;
	public int roleId;
	public int score;
	public int reliveTimes;	// 复活次数
	public long startTime, endTime;
}
