/*
 * Holds three integers named min, max and delta, each defaulting to zero.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class ODeltaParam extends BaseVo{
	public int min, max ,delta;
}
