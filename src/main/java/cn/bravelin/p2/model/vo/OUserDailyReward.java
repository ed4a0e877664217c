/*
 * One daily reward entry: its state, its day number and the reward items.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OUserDailyReward extends BaseVo{
	public int state;
	public int day;
	public ArrayList<OUserItem> rewards; 
}
