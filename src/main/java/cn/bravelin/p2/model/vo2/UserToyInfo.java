/*
 * Plain data for one toy owned by the user; ScoreTweenListener hands it to a ToyView when a level
 * awards a toy.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoPower;

public class UserToyInfo {

	public OInfoPower powerInfo;

	public int id;
	public String name;
	public int toyQuality;
	public int toyLevel;
	public int[] kitFlags;

	public int toyModel;
	public int state;
	public OInfoPower upgradePower;
	public String desc;
}
