/*
 * Integer x, y point with a separate float weight that starts at zero.
 */
package cn.bravelin.p2.model.vo2;

public class PointData {

	public PointData(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int x, y;
	public float weight;
}
