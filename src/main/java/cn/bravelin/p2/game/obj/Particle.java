/*
 * Data for one animated particle: endpoints, delay, duration and a collected flag.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.engine.math.Point2;

public class Particle {
    public Point2 start;
    public Point2 end;
    public boolean collected;
    public float delay;
    public float duration;
}
