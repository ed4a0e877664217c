package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * showValue is kept apart from value, so the number shown can differ from the real one.
 */
public class OParamPower extends BaseVo{
	public int type;		//体力类型 0. 默认，1.体力
	public int value;		//体力数值
	public int valueType;	// 0.默认  1.年，时间戳验证
	public int showValue;
}
