/*
 * A user's inventory: owned toys, plus skills and wallet entries, both stored as OUserItem lists.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OUserInventory extends BaseVo{
	public ArrayList<OUserToy> toys;
	public ArrayList<OUserItem> skills;
	public ArrayList<OUserItem> wallet;
}
