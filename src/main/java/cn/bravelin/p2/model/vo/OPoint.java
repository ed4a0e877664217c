/*
 * Integer x and y coordinates, used for paths, positions and box points.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OPoint extends BaseVo {
	public int x;
	public int y;
}
