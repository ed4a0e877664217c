/*
 * Pairs a power config id with its OParamPower settings.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoPower extends BaseVo{
	public int id;
	public OParamPower power;
}
