/*
 * Computes the direction angle in radians from the first point to the second, using atan with a
 * quadrant shift.
 */
package cn.bravelin.p2.util;

public class AngleUtil {

	/**
	 * 获取2个点之间的角度（弧度）
	 */
	public static double angleBetween(int x1, int y1, int x2, int y2){
		double angle = 0;
		int xDiff = x2 - x1;
		int yDiff = y2 - y1;
		
		if(xDiff==0)
			angle = yDiff>0 ? Math.PI/2 : Math.PI*3/2;			
		else {
			// Adding PI when xDiff is negative gives results in (-PI/2, 3PI/2); for example, (0,0)
			// to (1,-1) yields -PI/4.
			angle = Math.atan(1.0 * yDiff/xDiff) + (xDiff<0 ? Math.PI : 0);
		}
		
		return angle;
	}
}
