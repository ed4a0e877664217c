package org.andengine.input.touch;

// Stand-in for AndEngine's TouchEvent under its real name: action and scene coordinates.
public class TouchEvent {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_CANCEL = 3;
    public static final int ACTION_OUTSIDE = 4;

    private final int action;
    private final float x;
    private final float y;

    public TouchEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    // getAction
    public int e() {
        return action;
    }

    public int getAction() {
        return action;
    }

    // getX, in scene coordinates
    public float b() {
        return x;
    }

    // getY, in scene coordinates
    public float c() {
        return y;
    }
}
