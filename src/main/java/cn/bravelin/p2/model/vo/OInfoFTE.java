package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

/**
 * One tutorial step; the same type serves both fteUI and fteGame in OConfig.
 */
public class OInfoFTE extends BaseVo{
	public int type;		// 类型  模式类型
	public int level;		// 等级关卡id
	public int step;		// 点击步骤
	public String tip;		// 操作注释
	public ArrayList<Integer> arrowPosition;	//操作箭头位置
	public ArrayList<Integer> tipPosition;		//注释位置
}
