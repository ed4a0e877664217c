/*
 * Configures one map icon: its name and tag, reward items, linked level id, icon type, toy quality
 * and needed number.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OInfoMapIcon extends BaseVo{
	public int id;
	public String name;
	public String tag;
	public ArrayList<OUserItem> rewards;
	public int levelId;
	public int iconType; 		// 0.公交车 1.关卡 2.道具
	public int toyQuality;
	public int needNum;
}
