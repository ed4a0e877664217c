/*
 * Sums an entity's w() and x() values with those of the chain reached through t(), writing the
 * result into a new or a given PointF.
 */
package cn.bravelin.engine.utils;

import android.graphics.PointF;

import org.andengine.entity.c;

/**
 * <p>位置工具类.</p>
 */
public class PositionUtil {

	/**
	 * <p>获取实体在世界的中的坐标.</p>
	 * 
	 * @return 返回实体在世界坐标系中的坐标
	 */
	public static PointF getWorldPosition(c entity){
		return getWorldPosition(entity, new PointF());
	}
	
	/**
	 * <p>获取实体在世界的中的坐标.</p>
	 * 
	 * @return 返回实体在世界坐标系中的坐标
	 */
	public static PointF getWorldPosition(c entity,PointF pointF){
		float x = entity.w();
		float y = entity.x();
		//累加所有父对象的值到初始位置
		c parent = entity.t();
		// The last link, whose t() is null, is not added: (5,3) under (10,20) under a top entity
		// gives (15,23).
		while(parent != null && parent.t() != null){
			x += parent.w();
			y += parent.x();
			parent = parent.t();
		}
		pointF.set(x,y);
		return pointF;
	}
}
