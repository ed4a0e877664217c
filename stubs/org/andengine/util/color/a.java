package org.andengine.util.color;

// Stand-in for AndEngine's Color (obfuscated org.andengine.util.color.a): four floats.
public class a {
    // WHITE, the normal timer colour
    public static final a q = new a(1, 1, 1, 1);
    // RED, the timer running out
    public static final a s = new a(1, 0, 0, 1);
    public static final a u = new a(1, 1, 1, 1);

    private final float red;
    private final float green;
    private final float blue;
    private float alpha;

    public a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    // setAlpha
    public void g(float alpha) {
        this.alpha = alpha;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }
}
