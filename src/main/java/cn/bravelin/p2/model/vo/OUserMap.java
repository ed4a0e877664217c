/*
 * Tracks a user's place on the map and progress: the bus x position, current map and level,
 * unlocked map and icon ids, and per-level records for normal and challenge levels.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OUserMap extends BaseVo{
	public int x;	// 公交车位置
	public int currentMapId;	// 当前所处站
	public int currentLevelId;
	public ArrayList<Integer> unlockMapIds;	//已解锁地图ids
	public ArrayList<Integer> unlockIconIds;	//已解锁地图奖励ids
	public ArrayList<OUserLevel> levels;	// 背包的关卡
	public ArrayList<OUserLevel> challengeLevels;	// 挑战关卡
}
