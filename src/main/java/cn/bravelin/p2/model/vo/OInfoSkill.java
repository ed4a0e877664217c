/*
 * Configures one skill by id with its CD, name, description and power values.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoSkill extends BaseVo{
	public int id;
	public int CD;
	public String desc;
	public String name;
	public int power;
}
