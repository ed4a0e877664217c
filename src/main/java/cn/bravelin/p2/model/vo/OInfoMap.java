/*
 * Configures one map: its id and name, unlock needs in stars and toys, a virtual cost, its route
 * points and the key points on that route.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OInfoMap extends BaseVo{
	public int id;
	public String name;
	public int unlockStar;		// 解锁星星
	public ArrayList<Integer> unlockToys;	// 解锁玩具
	public int virtualCost;		// 虚拟值
	public ArrayList<OPoint> path;	// 地图路线点坐标
	public ArrayList<OKeyMapPoint> keyPoints;		// 路径关键点(解锁公交车,关卡 道具)
}
