/*
 * Attaches a line of chat text to a toy by its id.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoToyChat extends BaseVo{
	public int toyId;
	public String desc;
}
