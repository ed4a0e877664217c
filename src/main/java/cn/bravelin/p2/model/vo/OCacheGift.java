/*
 * Describes one cached gift: a name, a gift type, an id, the from and to values, and the reward
 * items it carries.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OCacheGift extends BaseVo{
	public String name;		// 赠送人与接收人
	public int giftType;	// 奖励类型  1. 金币
	public int id;			// 奖励标志id	
	public int from;
	public int to;
	public ArrayList<OUserItem> rewards;
}
