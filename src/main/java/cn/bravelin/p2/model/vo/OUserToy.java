/*
 * Value object for a player's toy, holding its id, level and collection state code.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserToy extends BaseVo {
	public int id;
	public int level;
	public int state;	// 0 地图未解锁, 42 可收集, 44 已收集

	public OUserToy(){}

	public OUserToy(int id, int level, int state){
		this.id = id;
		this.level = level;
		this.state = state;
	}
}
