/*
 * Float rectangle given by its edges, whose set also caches the height and both half sizes.
 */
package cn.bravelin.engine.ui;

public class FloatRect {

	public float left = 0.0f;
	public float top = 0.0f;
	public float right = 0.0f;
	public float bottom = 0.0f;
	public float height = 0.0f;
	public float halfWidth = 0.0f;
	public float halfHeight = 0.0f;

	@Override
	public Object clone() {
		return copy();
	}

	public FloatRect() {
	}

	public FloatRect(float left, float top, float right, float bottom) {

		set(left, top, right, bottom);
	}

	/**
	 * Only set keeps height, halfWidth and halfHeight in step with the edges; writing the public
	 * fields directly leaves them stale. set(10, 20, 110, 60) gives height 40, halfWidth 50 and
	 * halfHeight 20; width is not cached, and getWidth computes it each time.
	 */
	public void set(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.height = bottom - top;
		this.halfWidth = (right - left) * 0.5f;
		this.halfHeight = (bottom - top) * 0.5f;
	}

	public float getWidth() {
		return right - left;
	}

	public float getHeight() {
		return bottom - top;
	}

	public float getCenterX() {
		return left + ((right - left) * 0.5f);
	}

	public float getCenterY() {
		return top + ((bottom - top) * 0.5f);
	}

	public void copyFrom(FloatRect rect) {
		set(rect.left, rect.top, rect.right, rect.bottom);
	}

	public FloatRect copy() {
		return new FloatRect(left, top, right, bottom);
	}
}
