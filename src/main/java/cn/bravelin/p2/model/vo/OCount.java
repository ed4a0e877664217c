/*
 * Pairs an id with a count, as in OUserStat's boss toy tallies.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OCount extends BaseVo{
	public int cid;
	public int count;
}
