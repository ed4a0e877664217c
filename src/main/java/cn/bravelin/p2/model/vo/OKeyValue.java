/*
 * Pairs a string key with an int value, as in OConfig's miscellaneous settings.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OKeyValue extends BaseVo {
	public String key;
	public int value;
}
