package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoPower;

public class UnitInfo {

	public OInfoPower powerInfo;

	public int id;
	public String name;
	public int cost;
	public int rarity;
	public int[] skillIds;

	public int level;
	public int count;
	public OInfoPower upgradePower;
	public String iconPath;
}
