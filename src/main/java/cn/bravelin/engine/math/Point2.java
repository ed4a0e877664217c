/*
 * Mutable 2D float vector whose arithmetic methods change the receiver in place, so use copy or
 * the copy constructor when the original value must be kept.
 */
package cn.bravelin.engine.math;

/**
 * 二维向量/点。
 */
public class Point2 {
    public float x;
    public float y;

    public Point2() {
    }

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point2(Point2 p) {
        this(p.x, p.y);
    }

    public void set(Point2 p) {
        x = p.x;
        y = p.y;
    }

    public void add(Point2 p) {
        x += p.x;
        y += p.y;
    }

    public void sub(Point2 p) {
        x -= p.x;
        y -= p.y;
    }

    public void scale(float f) {
        x *= f;
        y *= f;
    }

    /**
     * Example: (3, 4) has length 5, and normalize turns it into (0.6, 0.8).
     */
    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /** 化为单位向量; 零向量不变 */
    public void normalize() {
        float len = length();
        if (len != 0) {
            x /= len;
            y /= len;
        }
    }

    public float distance(Point2 p) {
        return distance(p.x, p.y);
    }

    public float distance(float px, float py) {
        // Neither point is changed, unlike with sub.
        float dx = x - px;
        float dy = y - py;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public Point2 copy() {
        return new Point2(this);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
