/*
 * Configures one store item by id, with its name, description, rmb value and the reward items it
 * lists.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OInfoStoreItem extends BaseVo{
	public int id;
	public String name;
	public String desc;
	public int rmb;
	public ArrayList<OUserItem> rewards; 
}
