/*
 * One mystery store offer: an item, its coin cost and its sale time.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserStoreMysteryItem extends BaseVo{
	public int id;
	public OUserItem sellItem;
	public int needCoin;
	public long sellTime;		//出售时间
}
