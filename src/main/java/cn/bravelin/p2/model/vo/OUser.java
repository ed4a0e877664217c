/*
 * Holds one user's saved state: ids and name, the inventory, map and stat objects, purchase id
 * lists and two long time values. The nested objects and lists stay null until assigned.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

// 用户属性定义
public class OUser extends BaseVo{
	public int uid;
	public String uuid;
	public String name;	
	public OUserInventory inventory;
	public OUserMap map;
	public OUserStat stat;
	public boolean hasWatchWelcome;		//是否看过推荐视频
	public long lastHeartRecoveryTime;
	public ArrayList<Integer> buyStoreIds;		// 购买商品id
	public ArrayList<Integer> buyGiftIds;		// 可购买礼包
	public long lastLoginTime;
}
