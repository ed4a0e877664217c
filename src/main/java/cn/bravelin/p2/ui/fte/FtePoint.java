/*
 * Holds three public mutable float coordinates and nothing else.
 */
package cn.bravelin.p2.ui.fte;

public class FtePoint {
	public float x, y, z;

	public FtePoint(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
