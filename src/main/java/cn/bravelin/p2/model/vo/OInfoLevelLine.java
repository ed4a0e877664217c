/*
 * Configures one track line: its id, a speed formula, the path points and the key points along it.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OInfoLevelLine extends BaseVo {
	public int id;
	public OFormula speed;	// boss移动速度
	public ArrayList<OPoint> path;	// 路线点坐标
	public ArrayList<OKeyPoint> keyPoints;	// 关键点
}
