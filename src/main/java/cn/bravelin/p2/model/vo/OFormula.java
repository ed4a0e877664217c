/*
 * Holds a formula type code with an integer parameter list whose meaning depends on that type.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OFormula extends BaseVo{
	public int type;		//公式类型 0象形数值  1.线性  
	public ArrayList<Integer> params;
}
