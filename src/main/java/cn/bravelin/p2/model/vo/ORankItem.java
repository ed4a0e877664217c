/*
 * One ranking entry: its rank, the user id and name, a role id and the best score.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class ORankItem extends BaseVo{
	public int rank;
	public int uid;
	public String name;
	public int roleId;
	public int bestScore;
}
