/*
 * Plain mutable record of a step's id, finished flag, text and points, keeping the given array
 * reference as is.
 */
package cn.bravelin.p2.ui.fte;

public class FteStep {

	public int id;
	public boolean finished;
	public String text;
	public FtePoint[] pts;

	public FteStep(int id, boolean finished, String text, FtePoint[] pts) {
		this.id = id;
		this.finished = finished;
		this.text = text;
		this.pts = pts;
	}

}
