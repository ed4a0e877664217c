/*
 * Places one toy id into a toy kit, with its drop rate there.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoToyKit extends BaseVo{
	public int id;
	public int kitId;		//toyKits id
	public String name;		//toyKits name
	public int toyId;		
	public int dropRate;
}
