package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Point2;
import cn.bravelin.engine.ui.FloatRect;

/**
 * Base object
 */
public class Entity {
    public int layer;
    public float distance;
    public int priority;
    public Point2 position = new Point2();
    /**
     * Set by subclass constructors: 1 for Item, 2 for Gem, 3 for Coin.
     */
    public int kind;

    public boolean active = true;
    public boolean hidden;

    public FloatRect bounds = new FloatRect(-45, -45, 45, 45);
    /**
     * Reset to 0 when a convert skill takes the item off its lane.
     */
    public int hint = 0;

    /**
     * Index of the lane this entity belongs to.
     */
    public int lane;
}
